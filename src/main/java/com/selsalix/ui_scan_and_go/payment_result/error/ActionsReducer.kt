/*
 * Routes each screen action to its presenter handler and returns the next state plus an optional
 * deferred command. The `when` must list every Action subclass because it is used as an
 * expression.
 */
package com.selsalix.ui_scan_and_go.payment_result.error

class ActionsReducer(val presenter: ErrorPayPresenter) {

    fun reduce(
        previousState: ErrorPayScreen.ViewState,
        action: Action
    ): Pair<ErrorPayScreen.ViewState, (() -> Action?)?> {
        return when (action) {
            is GoToBucket -> presenter.processGoToBucket(previousState, action)
        }
    }
}
