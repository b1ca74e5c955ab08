/*
 * Routes each action to the presenter's handler, which returns the new state plus an optional
 * deferred step that may yield a follow-up action.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.success

import ru.ralvodex.friendsclub.ui.payment.mvi.success.PaymentSuccessScreen.ViewState

class ActionsReducer(
  private val presenter: PaymentStatusPresenter
) {

  fun reduce(previousState: ViewState, action: Action): Pair<ViewState, (() -> Action?)?> {
    return when (action) {
      is GoToNext -> presenter.processGoToNext(previousState, action)
    }
  }
}
