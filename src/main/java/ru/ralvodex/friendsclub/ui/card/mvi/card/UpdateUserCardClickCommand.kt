/*
 * Emits true on the presenter's onboarding-shown relay and returns no screen action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

class UpdateUserCardClickCommand(private val presenter: CardPresenter) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        presenter.onboardingShownRelay.accept(true)
        return null
    }
}
