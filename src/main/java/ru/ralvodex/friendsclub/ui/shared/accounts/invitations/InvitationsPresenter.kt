/*
 * Runs the shared-account invitations screen as an MVI presenter. Intents from the account model
 * and from the view become actions, and reduce turns each action into a new ViewState plus an
 * optional command. Invitation lists come in as UpdateInvitations. Clicks are routed by status to
 * follow-up actions that navigate. The model must be a ModelSharedAccountImpl and the view an
 * InvitationsController, because both are cast to those types.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitations

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Of params, only accountId and stringResId are read, to seed the initial state.
 */
class InvitationsPresenter @Inject constructor(
    appSchedulers: AppSchedulers,
    val resourceReader: ResourceReader,
    val modelSharedAccount: ModelSharedAccount,
    val router: Router<SparRoute, RouteContext>,
    val params: InvitationsKey
) : BaseDispatchingMviPresenter<InvitationsScreen.View, InvitationsScreen.ViewState, Action>(appSchedulers) {

    /**
     * reduce reaches the presenter, and through it the router, by way of this reducer rather than
     * through this.
     */
    val reducer = ActionsReducer(this)

    override fun initialState(): InvitationsScreen.ViewState {
        return InvitationsScreen.ViewState(
            null,
            null,
            params.accountId,
            params.stringResId
        )
    }

    /**
     * Each result pairs the next state with either null or a command lambda. The lambda does its
     * side effect and returns a follow-up action, or null when there is none.
     */
    override fun reduce(
        previousState: InvitationsScreen.ViewState,
        action: Action
    ): Pair<InvitationsScreen.ViewState, Command<Action>?> {
        val presenter = reducer.presenter
        val router = presenter.router
        return when (action) {
            is ClearDialog -> previousState.copy(dialogModel = null) to null
            is EnterCode -> {
                // The result of push is invoked only inside the command, so navigation happens
                // when the command runs and the state stays unchanged.
                val navigation = router.push(SparRoute.InviteSms(action.model.target, action.model.id, null))
                previousState to { navigation(); null }
            }
            is InvitationClick -> {
                val model = action.model
                // Example: an AWAITING_CODE invitation yields EnterCode, which in turn pushes
                // InviteSms with its target and id. REJECTED, ACCEPTED and UNKNOWN yield nothing.
                val next = when (model.status) {
                    InvitationStatus.REJECTED,
                    InvitationStatus.ACCEPTED,
                    InvitationStatus.UNKNOWN -> null
                    InvitationStatus.AWAITING_TARGET -> OpenInvitation(model)
                    InvitationStatus.AWAITING_CODE -> EnterCode(model)
                    InvitationStatus.EXPIRED,
                    InvitationStatus.BURNED -> ResendInvitation(model)
                }
                // The chosen action is wrapped in a lambda that returns it, and a null choice
                // means no command.
                previousState to next?.let { nextAction -> { nextAction } }
            }
            is InvitationMarkClick -> previousState.copy(dialogModel = action.model) to { ClearDialog }
            is OpenInvitation -> {
                val navigation = router.push(SparRoute.AcceptInvitation(action.model.id, action.model.target))
                previousState to { navigation(); null }
            }
            is Refresh -> previousState to {
                (presenter.modelSharedAccount as ModelSharedAccountImpl).scheduleRequest(ModelSharedAccountImpl.Request.RequestInvitations)
                // Scheduling ends with no follow-up action, because new lists reach the state only
                // through the responses intent and its UpdateInvitations.
                null
            }
            is ResendInvitation -> {
                val navigation = router.push(SparRoute.UnreadInvitations)
                previousState to { navigation(); null }
            }
            is UpdateInvitations -> previousState.copy(state = action.state) to null
        }
    }

    // controller events are filtered by their numeric event id
    override fun getIntents() = listOf<Observable<out Action>>(
        (modelSharedAccount as ModelSharedAccountImpl).responses
            .filter { it.invitationsState != null }
            .map { it.invitationsState!! }
            .distinctUntilChanged()
            .map { it.localizeErrorState(resourceReader) }
            .run {
                // distinctUntilChanged above has already dropped consecutive equal invitation
                // states, so only changed, localized states become actions.
                map { UpdateInvitations(it) }
            },
        intent { view -> (view as InvitationsController).events.filterMap(1001) }
            .map { InvitationClick(it as InvitationModel) },
        intent { view -> (view as InvitationsController).events.filterMap(1002) }
            .map { InvitationMarkClick(it as InvitationModel) },
        intent { view -> (view as InvitationsController).events.filterMap(1003) }
            .map { Refresh }
            // The list is asked for as the screen subscribes, and again on each refresh.
            .mergeWithAction { Refresh }
    )
}
