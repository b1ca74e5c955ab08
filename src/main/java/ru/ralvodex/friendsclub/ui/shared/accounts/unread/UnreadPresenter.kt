package ru.ralvodex.friendsclub.ui.shared.accounts.unread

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

class UnreadPresenter @Inject constructor(
    appSchedulers: AppSchedulers,
    val errorLocalizer: ResourceReader,
    val sharedAccountModel: ModelSharedAccount,
    val router: Router<SparRoute, RouteContext>
) : BaseDispatchingMviPresenter<UnreadScreen.View, UnreadScreen.ViewState, Action>(appSchedulers) {

    override fun initialState() = UnreadScreen.ViewState(null)

    override fun getIntents(): List<Observable<out Action>> = listOf(
        // Only pending-invitations states pass, and only when they differ from the previous one.
        (sharedAccountModel as ModelSharedAccountImpl).responses
            .filter { it.pendingInvitations != null }
            .map { it.pendingInvitations!! }
            .distinctUntilChanged()
            .map { UpdateState(it.localizeErrorState(errorLocalizer)) },
        intent { it.newInvitationIntent }
            .map { NewInvitationIntent },
        intent { it.openInvitationIntent }
            .map { OpenInvitationIntent(it) }
    )

    override fun reduce(
        previousState: UnreadScreen.ViewState,
        action: Action
    ): Pair<UnreadScreen.ViewState, Command<Action>?> = when (action) {
        is UpdateState -> {
            // With no invitation waiting for the member, the screen gives way to the member's own
            // new invitation, which the settings' add and create rows and a resend come here for.
            val invite = router.replace(SparRoute.Invitation)
            previousState.copy(invitationsState = action.state) to
                if (action.state.isContent && action.state.content.isNullOrEmpty()) command { invite() } else null
        }
        // The list is reloaded; the result comes back through responses as UpdateState.
        is NewInvitationIntent -> previousState to command {
            (sharedAccountModel as ModelSharedAccountImpl)
                .scheduleRequest(ModelSharedAccountImpl.Request.GetPendingInvitations)
        }
        is OpenInvitationIntent -> {
            val navigation = router.push(SparRoute.AcceptInvitation(action.model.id, action.model.target))
            previousState to command { navigation() }
        }
    }
}
