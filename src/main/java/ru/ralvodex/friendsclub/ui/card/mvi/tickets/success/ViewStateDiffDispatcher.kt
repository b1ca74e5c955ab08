package ru.ralvodex.friendsclub.ui.card.mvi.tickets.success

/**
 * Render calls this for every state, and it never touches the view.
 */
internal class ViewStateDiffDispatcher {
    // The view state only holds a stub, so there is nothing to diff
    fun dispatch(
        newState: ApplyTicketSuccessScreen.ViewState,
        previousState: ApplyTicketSuccessScreen.ViewState?
    ) {
    }
}
