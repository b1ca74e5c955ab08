/*
 * Drives the SMS code entry screen: digit and remove-digit presses from the view, plus the shared
 * account's SMS confirmation state, become ScreenActions. reduce maps each action to a new
 * ViewState and an optional command, which returns a follow-up action or null. The chain runs
 * AddDigit, then TryConfirmCode, which schedules the confirm request; results come in as
 * UpdateSmsState, and content leads on to GotoInvitations. The code kept in state never exceeds
 * four characters.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.sms

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.invitations.InviteMode
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class InviteSmsPresenter @Inject constructor(
    appSchedulers: AppSchedulers,
    val resourceReader: ResourceReader,
    val modelSharedAccount: ModelSharedAccount,
    val params: InviteSmsKey,
    val router: Router<SparRoute, RouteContext>,
    val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<InviteSmsScreen.View, InviteSmsScreen.ViewState, ScreenAction>(appSchedulers) {
  /**
   * The casts require the attached view to be an InviteSmsController and the model to be a
   * ModelSharedAccountImpl, otherwise a ClassCastException is thrown when the streams are built.
   */
  override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
      intent { (it as InviteSmsController).digitPressed() }.map { digit -> AddDigit(digit) },
      intent { (it as InviteSmsController).removeDigitPressed() }.map { RemoveDigit },
      (modelSharedAccount as ModelSharedAccountImpl).observeSmsConfitmState
          .map { state -> state.localizeErrorState(resourceReader) }
          .map { requestState -> UpdateSmsState(requestState) }
  )

  /**
   * The screen starts in ID mode with an empty code and no request state; id, invitee and the
   * snackbar resource come from the InviteSmsKey.
   */
  override fun initialState() = InviteSmsScreen.ViewState(
      InviteMode.ID,
      params.id,
      params.invitee,
      "",
      null,
      params.resId
  )

  val reducer = ActionsReducer(this)

  override fun reduce(
      state: InviteSmsScreen.ViewState,
      action: ScreenAction
  ): Pair<InviteSmsScreen.ViewState, (() -> ScreenAction?)?> =
    when (action) {
      is AddDigit -> {
        // take(4) caps the code, so "1234" plus "5" gives "12345" and stays "1234".
        val code = (state.code + action.digit).take(4)
        // a complete four-digit code is submitted right away
        val command: (() -> ScreenAction?)? =
          if (code.length == 4 && state.code.length < 4) ({ TryConfirmCode }) else null
        Pair(state.copy(code = code), command)
      }
      is TryConfirmCode -> Pair(state, {
        (modelSharedAccount as ModelSharedAccountImpl)
            .scheduleRequest(ModelSharedAccountImpl.Request.ConfirmSmsRequest(state.id, state.code))
        // No follow-up action is returned, and the state stays unchanged until an UpdateSmsState
        // arrives.
        null
      })
      is UpdateSmsState -> {
        val requestState = action.state
        // Only finished states are logged; any non-loading state that is not content, an error
        // included, counts as "failed".
        if (!requestState.isLoading) {
          analyticsService.logEvent(
              Event.EVENT_INVITATION_ENTER_CODE,
              mapOf("result" to if (requestState.isContent) "success" else "failed")
          )
        }
        // a failed confirmation clears the entered code
        val newState = state.copy(
            code = if (!requestState.isError) state.code else "",
            requestState = action.state
        )
        // Only a content result navigates on; invitee is unchanged by the copy above, so the old
        // state's value is current.
        val command: (() -> ScreenAction?)? =
          if (requestState.isContent) ({ GotoInvitations(state.invitee) }) else null
        Pair(newState, command)
      }
      is GotoInvitations -> {
        // push is called while reducing, but the navigation it returns runs only when the command
        // is invoked.
        val navigation = router.push(SparRoute.AccountInvitations(action.invitee, 2131952562))
        Pair(state, {
          navigation.invoke()
          null
        })
      }
      is RemoveDigit -> {
        // Drops the last character, so "12" becomes "1"; a blank code becomes empty instead of
        // failing on substring.
        val code = if (state.code.isBlank()) "" else state.code.substring(0, state.code.length - 1)
        Pair(state.copy(code = code), null)
      }
    }

}
