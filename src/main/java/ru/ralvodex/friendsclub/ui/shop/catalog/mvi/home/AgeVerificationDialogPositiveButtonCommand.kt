package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import kotlin.jvm.functions.Function0
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class AgeVerificationDialogPositiveButtonCommand(
    val presenter: CatalogPresenter,
    val viewState: CatalogScreen.ViewState
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        (presenter.profileModel as ProfileModelImpl).setUserMajority(UserMajority.ADULT)
        (presenter.profileModel as ProfileModelImpl).updateUserPassedAgeVerificationState()
        // Runs only after majority is stored as ADULT. The trailing () invokes what openRoute
        // returns; without it the sub-category never opens.
        presenter.router.openRoute(SparRoute.ShopSubCategory(viewState.alcoholAgeRestrictionDialogState.itemId))()
        return null
    }
}
