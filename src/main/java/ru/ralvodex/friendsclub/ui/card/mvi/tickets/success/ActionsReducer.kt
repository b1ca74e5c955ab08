/*
 * Routes each screen action to its presenter handler and returns the new state with an optional
 * command; Close is the only action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.success

internal class ActionsReducer(
val presenter: ApplyTicketSuccessPresenter
) {
    fun reduce(
        previousState: ApplyTicketSuccessScreen.ViewState,
        action: ScreenAction
    ): Pair<ApplyTicketSuccessScreen.ViewState, (() -> ScreenAction?)?> =
        when (action) {
            is ScreenAction.Close -> presenter.processClose(previousState, action)
        }
}
