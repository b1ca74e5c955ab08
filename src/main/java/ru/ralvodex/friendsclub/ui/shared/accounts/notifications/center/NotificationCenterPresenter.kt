/*
 * Presenter for a notification list screen. It turns view intents, shared-account model state and
 * incoming deeplinks into actions. `reduce` maps each action to a new view state plus an optional
 * deferred command. A command schedules requests on the model, runs router commands or marks
 * notifications read, and returns a follow-up action or null. Two pieces of state link actions
 * that arrive separately. `removalRelay` holds deeplinks until notifications are loaded.
 * `openedInvitation`, stored by `OpenInvitation`, is read later when the `CheckInvitation` result
 * arrives as `OpenInvitationState`.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus
import ru.ralvodex.friendsclub.domain.entities.notifications.MessageAction
import ru.ralvodex.friendsclub.domain.entities.notifications.NotificationType
import ru.ralvodex.friendsclub.domain.entities.notifications.ShopActionType
import ru.ralvodex.friendsclub.domain.entities.notifications.toInformationNotification
import ru.ralvodex.friendsclub.domain.entities.notifications.toInvitationNotification
import ru.ralvodex.friendsclub.domain.entities.notifications.toMessageNotification
import ru.ralvodex.friendsclub.domain.entities.notifications.toShopNotification
import ru.ralvodex.friendsclub.domain.entities.notifications.toTransactionalNotification
import ru.ralvodex.friendsclub.domain.entities.toLinkMapper
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Several methods cast the injected `ModelSharedAccount` to `ModelSharedAccountImpl` to reach
 * `stateChanges` and `scheduleRequest`, so they work only with that implementation. `router` must
 * be a `ConductorAppRouter` for deeplink commands to run.
 */
class NotificationCenterPresenter @Inject constructor(
        appSchedulers: AppSchedulers,
        val resourceReader: ResourceReader,
        private val router: @JvmSuppressWildcards Router<SparRoute, RouteContext>,
        val model: ModelSharedAccount,
        private val deeplinksModel: DeeplinksModel,
        private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<NotificationCenterView.View, NotificationCenterView.ViewState, Action>(appSchedulers) {

    private val reducer = ActionsReducer(this)
    /**
     * Starts at false, so any deeplink arriving before the first content state waits.
     * `processUpdateState` sets it to the latest state's `isContent`.
     */
    val removalRelay = BehaviorRelay.createDefault(false)

    /**
     * Logs the screen-opened event once per view attach, after the base class has attached the
     * view.
     */
    override fun attachView(view: NotificationCenterView.View) {
        super.attachView(view)
        analyticsService.logEventWithoutProperties(Event.EVENT_NOTIFICATIO_CENTER_OPENED)
    }

    /**
     * Each stream maps its source to an `Action`. The two model streams drop states where their
     * field is null and skip repeats with `distinctUntilChanged`. Because of that, an unchanged
     * notifications or invitation-check state does not reach `reduce` again.
     */
    override fun getIntents(): List<Observable<out Action>> {
        return listOf(
                (model as ModelSharedAccountImpl).stateChanges
                        .filter { it.notificationsState != null }
                        .map { it.notificationsState!! }
                        .distinctUntilChanged()
                        .map<Action> { notificationsState -> UpdateState(notificationsState) }
                        .mergeWithAction { Refresh },

                intent(NotificationCenterView.View::onRefreshIntent).map { Refresh },
                intent(NotificationCenterView.View::onInvitationActionIntent).map { InvitationClick(it) },
                intent(NotificationCenterView.View::onInvitationMarkIntent).map { InvitationMarkClick(it) },
                intent(NotificationCenterView.View::onMessageAction).map { MessageActionClick(it) },
                intent(NotificationCenterView.View::onUpdateRequiredAction).map { UpdateRequiredClick },

                (model as ModelSharedAccountImpl).stateChanges
                        .filter { it.checkInvitation != null }
                        .map { it.checkInvitation!! }
                        .distinctUntilChanged()
                        .map { invitationState -> OpenInvitationState(invitationState) },

                intent(NotificationCenterView.View::onMarkAllRead).map { MarkNotificationsRead },
                intent(NotificationCenterView.View::onMarkNotificationRead).map { MarkNotificationRead(it) },
                intent(NotificationCenterView.View::onRemoveNotification).map { RemoveNotification(it) },
                intent(NotificationCenterView.View::cancelNotificationRemoval).map { CancelRemoval },

                deeplinksModel.observeDebouncedDeeplink()
                        // each deeplink waits until the relay reports loaded notifications
                        .delay { removalRelay.filter { loaded -> loaded } }
                        .map { DeeplinkEvent(it) }
        )
    }

    /**
     * Starts with both flags false and every optional field null: no content loaded yet, no
     * dialog, no URL to open and no pending removal.
     */
    override fun initialState(): NotificationCenterView.ViewState =
            NotificationCenterView.ViewState(false, null, null, null, false, null, null, null)

    /**
     * Returns the next state and an optional command; when the command runs it may return a
     * follow-up action.
     */
    override fun reduce(
            previousState: NotificationCenterView.ViewState,
            action: Action
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        // The `when` is an expression with no else branch, so it compiles only while every
        // `Action` subtype has a branch here.
        return when (action) {
            is Refresh -> processRefresh(previousState)
            is UpdateState -> processUpdateState(previousState, action)
            is OpenUrl -> processOpenUrl(previousState, action)
            is EnterCode -> processEnterCode(previousState, action)
            is OpenInvitation -> processOpenInvitation(previousState, action)
            is OpenInvitationState -> processOpenInvitationState(previousState, action)
            is InvitationClick -> processInvitationClick(previousState, action)
            is ResendInvitation -> processResendInvitation(previousState)
            is MessageActionClick -> processMessageActionClick(previousState, action)
            is InvitationMarkClick -> processInvitationMarkClick(previousState, action)
            is UpdateRequiredClick -> processUpdateRequiredClick(previousState)
            is MarkNotificationRead -> processMarkNotificationRead(previousState, action)
            is MarkNotificationsRead -> processMarkNotificationsRead(previousState)
            is RemoveNotification -> processRemoveNotification(previousState, action)
            is CancelRemoval -> processCancelRemoval(previousState)
            is ClearDialog -> processClearDialog(previousState)
            is DeeplinkEvent -> processDeeplinkEvent(previousState, action)
        }
    }

    /**
     * Wraps an already-known action in a command that has no side effect, so that action becomes
     * the follow-up.
     */
    private fun actionCommand(action: Action): () -> Action? = { action }

    /**
     * Clears the pending removal id in state right away and asks the model to cancel the removal.
     * The entry that `processRemoveNotification` dropped from the local list is not put back here.
     */
    private fun processCancelRemoval(
            previousState: NotificationCenterView.ViewState
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        val command: () -> Action? = {
            (model as ModelSharedAccountImpl).scheduleRequest(ModelSharedAccountImpl.Request.CancelNotificationRemoval)
            null
        }
        return Pair(previousState.copy(removedNotificationId = null), command)
    }

    /**
     * Follow-up of `InvitationMarkClick`; clearing `markedInvitation` makes that dialog value
     * one-shot.
     */
    private fun processClearDialog(
            previousState: NotificationCenterView.ViewState
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        return Pair(previousState.copy(markedInvitation = null), null)
    }

    /**
     * Clears the model's deeplink before acting on it. Only `NotificationLink` is handled: its id
     * is looked up in the currently loaded notifications. A match is handed to the same path as a
     * tap (`MessageActionClick`). An unknown id, or a list that is null or not loaded, yields no
     * command.
     */
    private fun processDeeplinkEvent(
            previousState: NotificationCenterView.ViewState,
            action: DeeplinkEvent
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        deeplinksModel.clearDeeplink()
        val deeplink = action.deeplinkData.deeplink
        var command: (() -> Action?)? = null
        if (deeplink is Deeplink.NotificationCenterLink.NotificationLink) {
            val notification = previousState.notificationsState?.let { state ->
                state.content?.firstOrNull { it.id == deeplink.id }
            }
            if (notification != null) {
                command = actionCommand(MessageActionClick(notification))
            }
        }
        return Pair(previousState, command)
    }

    /**
     * `router.push` builds the route command here, but navigation happens only when the returned
     * command invokes it.
     */
    private fun processEnterCode(
            previousState: NotificationCenterView.ViewState,
            action: EnterCode
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        val routeCommand = router.push(
                SparRoute.InviteSms(action.model.target, action.model.id, null))
        val command: () -> Action? = {
            routeCommand.invoke()
            null
        }
        return Pair(previousState, command)
    }

    /**
     * Chooses a follow-up from the invitation status. For example, `AWAITING_CODE` leads to
     * `EnterCode` with the invitation, and `EXPIRED` leads to `ResendInvitation`. `ACCEPTED`,
     * `REJECTED` and `UNKNOWN` do nothing, and a new status value needs a new branch.
     */
    private fun processInvitationClick(
            previousState: NotificationCenterView.ViewState,
            action: InvitationClick
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        val invitation = action.model.toInvitationNotification().invitation
        val command: (() -> Action?)? = when (invitation.status) {
            InvitationStatus.ACCEPTED, InvitationStatus.REJECTED, InvitationStatus.UNKNOWN -> null
            InvitationStatus.AWAITING_TARGET -> actionCommand(OpenInvitation(action.model))
            InvitationStatus.AWAITING_CODE -> actionCommand(EnterCode(invitation))
            InvitationStatus.EXPIRED, InvitationStatus.BURNED -> actionCommand(ResendInvitation(invitation))
        }
        return Pair(previousState, command)
    }

    /**
     * The marked invitation appears in the state produced for this action; the follow-up
     * `ClearDialog` then resets it.
     */
    private fun processInvitationMarkClick(
            previousState: NotificationCenterView.ViewState,
            action: InvitationMarkClick
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        return Pair(previousState.copy(markedInvitation = action.model), actionCommand(ClearDialog))
    }

    /**
     * Calls the model interface directly instead of scheduling a request; the command returns no
     * follow-up.
     */
    private fun processMarkNotificationRead(
            previousState: NotificationCenterView.ViewState,
            action: MarkNotificationRead
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        val command: () -> Action? = {
            model.markNotificationRead(action.id)
            null
        }
        return Pair(previousState, command)
    }

    /**
     * Schedules a single request marking every notification read; state is left unchanged until
     * the model emits new notifications.
     */
    private fun processMarkNotificationsRead(
            previousState: NotificationCenterView.ViewState
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        val command: () -> Action? = {
            (model as ModelSharedAccountImpl).scheduleRequest(ModelSharedAccountImpl.Request.SetNotificationsRead)
            null
        }
        return Pair(previousState, command)
    }

    /**
     * Logs the tap, then picks a command by notification type. `MESSAGE` and `SHOP` follow their
     * own action kind: `NONE` gives no command, `DEEPLINK` a pending deeplink command, and `URL`
     * an external open with `inChrome` true. `INFORMATION` and `TRANSACTIONAL` open a detail
     * route. Any other type does nothing.
     */
    private fun processMessageActionClick(
            previousState: NotificationCenterView.ViewState,
            action: MessageActionClick
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        analyticsService.logEventWithoutProperties(Event.EVENT_NOTIF_DETAILS_BUTTON_TAP)
        val notification = action.model
        val command: (() -> Action?)? = when (notification.type) {
            NotificationType.MESSAGE -> {
                val message = notification.toMessageNotification()
                when (message.action) {
                    MessageAction.NONE -> null
                    MessageAction.DEEPLINK -> {
                        // The extra wallet event is logged only when the link maps to the wallet
                        // root, in addition to the generic tap event above.
                        if (message.url.toLinkMapper() is Deeplink.CardLink.Wallet.Root) {
                            analyticsService.logEventWithoutProperties(
                                    Event.EVENT_TRANSITION_DEEPLINK_WALLET_FC_NOTIFICATION_CENTER)
                        }
                        // A null URL is passed on as an empty string, so the deeplink command
                        // still runs and still marks the message read.
                        val url = message.url ?: ""
                        createPendingCommand(MarkNotificationRead(message.id), url)
                    }
                    MessageAction.URL -> {
                        val url = message.url ?: ""
                        createOpenUrlCommand(OpenUrl(url, true), message.id)
                    }
                }
            }
            NotificationType.INFORMATION -> {
                val routeCommand = router.push(
                        SparRoute.InformationMessage(notification.toInformationNotification()))
                val markRead = MarkNotificationRead(notification.id)
                // The message screen opens first, and the returned MarkNotificationRead marks it read
                // afterwards.
                val routeToInformationMessage: () -> Action? = {
                    routeCommand.invoke()
                    markRead
                }
                routeToInformationMessage
            }
            // Same order as `INFORMATION`: the route is invoked first, and then the returned
            // `MarkNotificationRead` marks the notification read.
            NotificationType.TRANSACTIONAL -> {
                val routeCommand = router.push(
                        SparRoute.TransactionalMessage(notification.toTransactionalNotification()))
                val markRead = MarkNotificationRead(notification.id)
                val routeTransactionMessage: () -> Action? = {
                    routeCommand.invoke()
                    markRead
                }
                routeTransactionMessage
            }
            // Mirrors the `MESSAGE` branch but reads the action kind and URL from the shop action.
            NotificationType.SHOP -> {
                val shop = notification.toShopNotification()
                when (shop.action.type) {
                    ShopActionType.NONE -> null
                    ShopActionType.DEEPLINK -> {
                        val url = shop.action.url ?: ""
                        createPendingCommand(MarkNotificationRead(shop.id), url)
                    }
                    ShopActionType.URL -> {
                        val url = shop.action.url ?: ""
                        createOpenUrlCommand(OpenUrl(url, true), shop.id)
                    }
                }
            }
            else -> null
        }
        return Pair(previousState, command)
    }

    // hands the link to the deeplinks model and leaves this screen if it is not the root
    private fun createPendingCommand(markRead: MarkNotificationRead, url: String): () -> Action? = {
        deeplinksModel.handleDeeplink(url, TimeUnit.MILLISECONDS, 100L)
        val appRouter = router as ConductorAppRouter
        if (appRouter.conductorRouter.backstackSize > 1) {
            // Pops only when more than one controller is stacked. A back stack of 3 drops to 2,
            // and a back stack of 1 is left as is, so the root controller is never removed.
            appRouter.conductorRouter.popCurrentController()
        }
        markRead
    }

    /**
     * Marks the notification read as the command runs. It then returns `OpenUrl`, whose reduction
     * puts the URL and the in-Chrome flag into state for the view.
     */
    private fun createOpenUrlCommand(openUrl: OpenUrl, notificationId: String): () -> Action? = {
        model.markNotificationRead(notificationId)
        openUrl
    }

    /**
     * Stores the tapped notification so that `processOpenInvitationState` can read its id and
     * target later. The command schedules an invitation check, whose result comes back through the
     * model's `checkInvitation` stream.
     */
    private fun processOpenInvitation(
            previousState: NotificationCenterView.ViewState,
            action: OpenInvitation
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        val command: () -> Action? = {
            val id = action.model.toInvitationNotification().invitation.id
            (model as ModelSharedAccountImpl).scheduleRequest(ModelSharedAccountImpl.Request.CheckInvitation(id))
            null
        }
        return Pair(previousState.copy(openedInvitation = action.model), command)
    }

    /**
     * Always stores the check result, whether loading, error or content, as `invitationState`.
     * Navigation to the accept screen is built only for content whose status is still awaiting.
     */
    private fun processOpenInvitationState(
            previousState: NotificationCenterView.ViewState,
            action: OpenInvitationState
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        // Reads the invitation saved by `processOpenInvitation`, so that action must have been
        // reduced first.
        val invitation = previousState.openedInvitation?.toInvitationNotification()?.invitation
        var command: (() -> Action?)? = null
        if (action.state.isContent && action.state.requireContent().status.isAwaitingStatus()) {
            val routeCommand = router.push(
                    SparRoute.AcceptInvitation(invitation!!.id, invitation.target))
            command = {
                routeCommand.invoke()
                null
            }
        }
        return Pair(previousState.copy(invitationState = action.state), command)
    }

    /**
     * Stores the URL and browser choice for the view; no command follows.
     */
    private fun processOpenUrl(
            previousState: NotificationCenterView.ViewState,
            action: OpenUrl
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        return Pair(previousState.copy(urlToOpen = action.url, inChrome = action.inChrome), null)
    }

    /**
     * Schedules marking all notifications read first, then a fresh fetch, so every refresh also
     * clears unread marks.
     */
    private fun processRefresh(
            previousState: NotificationCenterView.ViewState
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        val command: () -> Action? = {
            (model as ModelSharedAccountImpl).scheduleRequest(ModelSharedAccountImpl.Request.SetNotificationsRead)
            (model as ModelSharedAccountImpl).scheduleRequest(ModelSharedAccountImpl.Request.GetNotifications)
            null
        }
        return Pair(previousState, command)
    }

    /**
     * Example: content `[a, b, c]` with id `b` gives `[a, c]` and `removedNotificationId` `b`. The
     * command then schedules removal of `b` and returns `RemoveNotification(null)`. That second
     * pass resets the id, schedules nothing and ends the chain. A missing list becomes an empty
     * content state.
     */
    private fun processRemoveNotification(
            previousState: NotificationCenterView.ViewState,
            action: RemoveNotification
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        val notifications = previousState.notificationsState?.content?.toMutableList() ?: ArrayList()
        notifications.removeAll { it.id == action.id }
        val newState = previousState.copy(
                notificationsState = LceStateGeneric.content(notifications),
                removedNotificationId = action.id)
        // once the removal request is sent, the pending removal id is reset
        val nextAction = if (action.id != null) RemoveNotification(null) else null
        val command: () -> Action? = {
            val id = action.id
            if (id != null) {
                (model as ModelSharedAccountImpl).scheduleRequest(ModelSharedAccountImpl.Request.RemoveNotification(id))
            }
            nextAction
        }
        return Pair(newState, command)
    }

    /**
     * Opens the unread-invitations route; the push is built now and invoked only by the command.
     */
    private fun processResendInvitation(
            previousState: NotificationCenterView.ViewState
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        val routeCommand = router.push(SparRoute.UnreadInvitations)
        val command: () -> Action? = {
            routeCommand.invoke()
            null
        }
        return Pair(previousState, command)
    }

    /**
     * Opens a fixed store URL with `inChrome` false, so it is not forced into the in-Chrome path.
     */
    private fun processUpdateRequiredClick(
            previousState: NotificationCenterView.ViewState
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        return Pair(previousState, actionCommand(OpenUrl("market://details?id=ru.ralvodex.friendsclub", false)))
    }

    /**
     * `contentLoaded` only moves from false to true. Once any content state has arrived, a later
     * loading or error state leaves it true. The command mirrors `isContent` into `removalRelay`,
     * so deeplinks pass while content is shown and wait again after a non-content state.
     */
    private fun processUpdateState(
            previousState: NotificationCenterView.ViewState,
            action: UpdateState
    ): Pair<NotificationCenterView.ViewState, (() -> Action?)?> {
        val notificationsState = action.state
        val newState = previousState.copy(
                contentLoaded = previousState.contentLoaded || notificationsState.isContent,
                notificationsState = notificationsState)
        val command: () -> Action? = {
            removalRelay.accept(action.state.isContent)
            null
        }
        return Pair(newState, command)
    }
}
