/*
 * Turns each Action into the next view state plus an optional deferred effect, and every effect
 * here returns null, so none chains a follow-up action. Switch changes log analytics and set
 * enableChecks. The complete event logs acceptance and defers scheduling a registration request.
 * Register-state updates store the new state and defer routing.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.success

import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class ActionsReducer(
  val presenter: SuccessPresenter
) {
  operator fun Action.invoke(previousState: SuccessView.ViewState): Pair<SuccessView.ViewState, (() -> Action?)?> = when (this) {
    is CheckChange -> {
      presenter.analyticsService.logEvent(
        Event.EVENT_MASTER_ACCOUNT_SHOW_CHECK_DETAILS,
        mapOf(
          "check_details" to if (check) "on" else "off",
          "screen" to "invitation"
        )
      )
      val state = previousState.copy(enableChecks = check)
      state to null
    }
    CompleteRegistration -> {
      presenter.analyticsService.logEventWithoutProperties(Event.EVENT_MASTER_INVITATION_ACCEPT)
      // Captures id and enableChecks from the state at reduce time; the cast requires the model to
      // be ModelSharedAccountImpl.
      val confirm = fun(): Action? {
        (presenter.modelSharedAccount as ModelSharedAccountImpl).scheduleRequest(
          ModelSharedAccountImpl.Request.CompleteRegistration(previousState.id, previousState.enableChecks)
        )
        return null
      }
      previousState to confirm
    }
    is UpdateRegisterState -> {
      // The right-hand state is still the action's own field, because the local only shadows it
      // afterwards; that is why routeNext writes this.state.
      val state = previousState.copy(registerState = state)
      // Leaves the flow for the authorized tabs once registration has completed
      val routeNext = fun(): Action? {
        if (this.state.isContent) {
          presenter.router.setRoot(SparRoute.AuthorizedTabs)()
        }
        return null
      }

      state to routeNext
    }
  }
}
