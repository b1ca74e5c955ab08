/*
 * Dispatches each action from the presenter's reduce to the matching presenter handler; the when
 * is exhaustive over the sealed action class.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.pager

internal class ActionsReducer(
    val presenter: CardDetailsPresenter
) {

    operator fun invoke(
        previousState: CardDetailsPagerScreen.ViewState,
        action: ScreenAction
    ): Pair<CardDetailsPagerScreen.ViewState, () -> ScreenAction?> {
        return when (action) {
            is BackPressed -> presenter.processBackPressed(previousState, action)
        }
    }
}
