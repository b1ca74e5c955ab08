/*
 * Passes the profile phone and the first card's full number to updateUserExperiments. It skips the
 * call if either is null, including when the profile has no cards.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

class ProfileLoadedCommand(
    private val profileLoaded: ScreenAction.ProfileLoaded,
    private val presenter: AccountBindingPresenter
) : () ->  ScreenAction? {
    override fun invoke(): ScreenAction? {
        val phoneNumber = profileLoaded.profile.phone
        val cardNumber = profileLoaded.profile.cards?.firstOrNull()?.fullNumber
        if (phoneNumber != null && cardNumber != null) {
            presenter.walletSettingsModel.updateUserExperiments(phoneNumber, cardNumber)
        }
        return null
    }
}
