/*
 * Drives the invitation screen as an MVI presenter: view intents and model responses become
 * ScreenAction values, and reduce folds each one into a new ViewState plus an optional command.
 * Input changes store the phone and fill flag, and tab changes pick the InviteMode. Next schedules
 * an invitee-limits check on the shared account model. That check's result comes back through the
 * model's responses stream as OnInviteStateChanged, which stores the submit state and, when it
 * holds content, navigates to the invitee-found route.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitation

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.distinctFieldChanges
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

class InvitationPresenter @Inject constructor(
        appSchedulers: AppSchedulers,
        val resourceReader: ResourceReader,
        val modelSharedAccount: ModelSharedAccount,
        val router: Router<SparRoute, RouteContext>,
        private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<InvitationScreen.View, InvitationScreen.ViewState, ScreenAction>(appSchedulers) {

    private val actionsReducer = ActionsReducer(this)

    override fun getIntents(): List<Observable<out ScreenAction>> {
        // The model stream is cast to ModelSharedAccountImpl, so the injected ModelSharedAccount
        // must be that class or a ClassCastException is thrown when the intents are built.
        return listOf(
                intent { it.onPageSelectedIntent }.map { TabChangeIntent(it) },
                intent { it.onNextIntent }.map { OnNextIntent },
                intent { it.onInputChangedIntent }.map { OnInputChanged(it) },
                (modelSharedAccount as ModelSharedAccountImpl).responses
                        .distinctFieldChanges { it.inviteeLimitsState }
                        .map { it.localizeErrorState(resourceReader) }
                        .map { OnInviteStateChanged(it) }
        )
    }

    override fun initialState() = InvitationScreen.ViewState(
            mask = InviteMode.PHONE,
            maskFilled = false,
            phone = null,
            submitState = null
    )

    /**
     * Returns the next state paired with a side-effect lambda or null; every lambda built here
     * returns null, so none of them yields a follow-up action.
     */
    override fun reduce(
            previousState: InvitationScreen.ViewState,
            action: ScreenAction
    ): Pair<InvitationScreen.ViewState, (() -> ScreenAction?)?> {
        val presenter = this
        // A TabChangeIntent with index 1 selects CARD, and any other index, including 0, selects
        // PHONE.
        return when (action) {
            is OnInputChanged -> previousState.copy(
                    maskFilled = action.data.second,
                    phone = action.data.first
            ) to null
            is OnInviteStateChanged -> {
                // Reads previousState, so navigation carries the mask and phone held before this
                // action; a null phone is passed as an empty string.
                val command: () -> ScreenAction? = {
                    if (action.state.isContent) {
                        presenter.router.push(
                                SparRoute.InviteeFound(previousState.mask, previousState.phone ?: "")
                        ).invoke()
                    }
                    null
                }
                previousState.copy(submitState = action.state) to command
            }
            is OnNextIntent -> {
                // Only schedules the request and leaves the state unchanged; the result arrives
                // later as OnInviteStateChanged.
                val command: () -> ScreenAction? = {
                    (presenter.modelSharedAccount as ModelSharedAccountImpl).scheduleRequest(
                            ModelSharedAccountImpl.Request.CheckInviteeLimits(previousState.mask, previousState.phone ?: "")
                    )
                    null
                }
                previousState to command
            }
            is TabChangeIntent -> previousState.copy(
                    mask = if (action.newTabIdx == 1) InviteMode.CARD else InviteMode.PHONE
            ) to null
        }
    }

    override fun attachView(view: InvitationScreen.View) {
        super.attachView(view)
        // Logged on every attach, after the base class has attached the view.
        analyticsService.logEventWithoutProperties(Event.EVENT_MASTER_INVITATION)
    }
}
