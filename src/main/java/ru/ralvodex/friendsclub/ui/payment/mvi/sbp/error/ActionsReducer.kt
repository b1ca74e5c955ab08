/*
 * Routes each action to the presenter method that handles its kind.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbp.error

class ActionsReducer(
    private val presenter: SbpErrorPresenter
) {
    fun reduce(previousState: SbpErrorScreen.ViewState, action: Action) =
        when (action) {
            is Close -> presenter.processClose(previousState, action)
        }
}
