/*
 * Stores the user as MINOR on the presenter's profile model, then refreshes its
 * passed-age-verification state, and yields no screen action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl

class AgeVerificationDialogNegativeButtonCommand(
    val presenter: CatalogPresenter
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        (presenter.profileModel as ProfileModelImpl).setUserMajority(UserMajority.MINOR)
        (presenter.profileModel as ProfileModelImpl).updateUserPassedAgeVerificationState()
        return null
    }
}
