/*
 * Drives the invitee screen as an MVI presenter. View clicks and the shared account model's invite
 * responses become ScreenAction values, and reduce hands them to an ActionsReducer built with this
 * presenter. A next click leaves the state as it is and returns a command that logs an event and
 * schedules an invite request from the current mode and invitee. Each response state is stored in
 * inviteState, and once it has content the command pushes a route chosen by whether the invited
 * person has the app.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitee

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.distinctFieldChanges
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.account.AppPresence
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationResult
import ru.ralvodex.friendsclub.domain.entities.invitations.InviteMode
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shared.accounts.invitee.InviteeScreen.View
import ru.ralvodex.friendsclub.ui.shared.accounts.invitee.InviteeScreen.ViewState

class InviteePresenter @Inject constructor(
        appSchedulers: AppSchedulers,
        private val params: InviteeKey,
        private val modelSharedAccount: ModelSharedAccount,
        val resourceReader: ResourceReader,
        private val router: Router<SparRoute, RouteContext>,
        private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<View, ViewState, ScreenAction>(appSchedulers) {

    /**
     * Receives this presenter; reduce forwards every action to it.
     */
    private val reducer = ActionsReducer(this)

    /**
     * Starts from the mode and invitee in the screen key, with no invite request state yet.
     */
    override fun initialState(): ViewState = ViewState(
            mode = params.mode,
            invitee = params.invitee,
            inviteState = null
    )

    override fun getIntents(): List<Observable<out ScreenAction>> {
        val onNextClick = intent { it.onNextIntent }.map { OnNextIntent }
        // Invite responses are narrowed to their inviteState through distinctFieldChanges, get
        // localized error text from resourceReader, and are then wrapped as UpdateState.
        val changes = (modelSharedAccount as ModelSharedAccountImpl).responses
                .distinctFieldChanges { it.inviteState }
                .map { inviteState -> inviteState.localizeErrorState(resourceReader) }
                .map { UpdateState(it) }
        return listOf(onNextClick, changes)
    }

    override fun reduce(previousState: ViewState, action: ScreenAction): Pair<ViewState, (() -> ScreenAction?)?> {
        return reducer.reduce(previousState, action)
    }

    /**
     * The event and the request run in the returned command, so they happen after the reduction.
     * Any mode other than InviteMode.CARD is logged as phone.
     */
    fun processOnNextIntent(previousState: ViewState, action: OnNextIntent): Pair<ViewState, (() -> ScreenAction?)?> {
        return previousState to command {
            analyticsService.logEvent(
                    Event.EVENT_MASTER_INVITATION_SEND,
                    mapOf("type" to if (previousState.mode == InviteMode.CARD) "card" else "phone")
            )
            (modelSharedAccount as ModelSharedAccountImpl).scheduleRequest(
                    ModelSharedAccountImpl.Request.InviteRequest(previousState.mode, previousState.invitee)
            )
        }
    }

    fun processUpdateState(previousState: ViewState, action: UpdateState): Pair<ViewState, (() -> ScreenAction?)?> {
        // Logs during reduction itself, for each non-loading state: present content counts as
        // success, and anything else counts as failed.
        if (!action.state.isLoading) {
            analyticsService.logEvent(
                    Event.EVENT_MASTER_INVITATION_SEND,
                    mapOf("result" to if (action.state.content != null) "success" else "failed")
            )
        }
        return previousState.copy(inviteState = action.state) to command {
            // string resource id used as the title of the next screen
            val titleRes = 2131953476
            // Content is cast to InvitationResult. PRESENT opens account invitations, and ABSENT
            // opens the SMS invite, which also needs the result id.
            if (action.state.content != null) {
                val result = action.state.content as InvitationResult
                when (result.appPresence) {
                    AppPresence.PRESENT -> router.push(SparRoute.AccountInvitations(result.name, titleRes))
                    AppPresence.ABSENT -> router.push(SparRoute.InviteSms(result.name, result.id, titleRes))
                }.invoke()
            }
        }
    }
}

