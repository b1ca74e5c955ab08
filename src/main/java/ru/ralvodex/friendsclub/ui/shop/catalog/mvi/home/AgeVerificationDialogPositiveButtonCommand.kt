package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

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
        // Runs only after majority is stored as ADULT. The trailing () invokes what push
        // returns; without it the sub-category never opens.
        presenter.router.push(SparRoute.ShopSubCategory(viewState.ageRestrictionDialogState.itemId))()
        return null
    }
}
