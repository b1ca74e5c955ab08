/*
 * Presenter for the accept-invitation screen. It merges two action streams: accept taps from the
 * view become OnAccept, and the shared-account model's accept-invitation state becomes
 * UpdateAcceptState after duplicates are dropped and errors localized. reduce turns each action
 * into a new view state plus a command. Accepting schedules a request on the model, and a content
 * state routes to the success screen. The model must be a ModelSharedAccountImpl, because both
 * paths cast it.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.accept

import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class AcceptInvitationPresenter @Inject constructor(
  appSchedulers: AppSchedulers,
  val key: AcceptInvitationKey,
  val resourceReader: ResourceReader,
  val model: ModelSharedAccount,
  val router: Router<SparRoute, RouteContext>
) : BaseDispatchingMviPresenter<AcceptInvitationScreen.View,
    AcceptInvitationScreen.ViewState,
    Action>(appSchedulers) {

  /**
   * The key's sender fills the name field and the accept state starts null, so nothing shows
   * progress until the model reports a state.
   */
  override fun initialState() = AcceptInvitationScreen.ViewState(key.id, key.sender, null)

  private val reducer = ActionsReducer(this)

  override fun getIntents(): List<Observable<out Action>> = listOf(
    (model as ModelSharedAccountImpl).responses
        .filter { it.acceptInvitationState != null }
        .map { it.acceptInvitationState!! }
        .distinctUntilChanged()
        .map { state -> state.localizeErrorState(resourceReader) }
        .map { acceptState -> UpdateAcceptState(acceptState) },
    intent { it.onAcceptIntent }
        .map { OnAccept }
  )

  override fun reduce(
    previousState: AcceptInvitationScreen.ViewState,
    action: Action
  ): Pair<AcceptInvitationScreen.ViewState, Command<Action>?> {
    val presenter = this
    return when (action) {
      is OnAccept -> presenter.processOnAccept(previousState, action)
      is UpdateAcceptState -> presenter.processUpdateAcceptState(previousState, action)
    }
  }

  fun processOnAccept(
    previousState: AcceptInvitationScreen.ViewState,
    action: OnAccept
  ): Pair<AcceptInvitationScreen.ViewState, (() -> Action?)?> {
    // The command only schedules the request and returns no follow-up action. Progress and the
    // result arrive later through the model's responses.
    val command: () -> Action? = {
      (model as ModelSharedAccountImpl).scheduleRequest(
        ModelSharedAccountImpl.Request.AcceptInvitation(previousState.id)
      )
      null
    }
    return previousState to command
  }

  fun processUpdateAcceptState(
    previousState: AcceptInvitationScreen.ViewState,
    action: UpdateAcceptState
  ): Pair<AcceptInvitationScreen.ViewState, (() -> Action?)?> {
    val newState = previousState.copy(acceptState = action.state)
    val command: () -> Action? = {
      if (action.state.isContent) {
        // push returns a navigation action, and invoke carries it out.
        router.push(SparRoute.SuccessInvitation(previousState.id, previousState.name)).invoke()
      }
      null
    }
    return newState to command
  }
}
