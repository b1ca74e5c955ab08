/*
 * Emits false on the onboarding-shown relay, then returns the CardOfflineClick object as the
 * result.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

class UserCardOfflineClickCommand(private val presenter: CardPresenter) : () -> CardOfflineClick {

    override fun invoke(): CardOfflineClick {
        presenter.onboardingShownRelay.accept(false)
        return CardOfflineClick
    }
}
