/*
 * Conductor screen that shows the notification list, invitation check progress, invitation result
 * dialogs, external links and an undo snackbar for removals. render compares each field of the new
 * view state with the one kept in stateHolder and calls only the draw methods whose input changed;
 * on the first render it calls all of them. User input from the toolbar, the refresh gesture, the
 * error view, the snackbar and the list items is pushed into the one events relay as (code,
 * payload) pairs. The intent properties filter that relay by code, so each code must stay
 * distinct. The presenter is built from instances in screenScope.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.bluelinelabs.conductor.Controller
import com.google.android.material.snackbar.Snackbar
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.notifications.toInvitationNotification
import ru.ralvodex.friendsclub.ui.core.common.ErrorView
import ru.ralvodex.friendsclub.ui.core.utils.showErrorMessage
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.base.ui.mvi.core.BaseMviConductorLifecycleListener
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification
import ru.ralvodex.friendsclub.domain.entities.notifications.NotificationType
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.di.DomainSharedAccountModule
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.staterenderer.LceStateRenderer
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.R
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.ControllerNotificationCenterBinding
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.adapter.NotificationsEpoxyController
import ru.ralvodex.friendsclub.ui.shared.accounts.shared.Progressable
import toothpick.config.Module

class NotificationCenterController :
    ScopedMviController<NotificationCenterView.ViewState, NotificationCenterView.View,
            NotificationCenterPresenter>(), NotificationCenterView.View {

    override fun render(viewState: NotificationCenterView.ViewState) {
        // Read before stateHolder is overwritten, because it is the only copy of the previous
        // state used for the comparisons below.
        val previousState = stateHolder as NotificationCenterView.ViewState?
        val controller = dispatcher.controller!!
        // First render draws everything, later renders only what changed
        stateHolder = viewState
        if (previousState == null) {
            controller.renderNotificationList(viewState.notificationsState)
            controller.renderNotifications(viewState.invitationState)
            controller.showInvitationDialog(viewState.markedInvitation)
            controller.openLink(viewState.urlToOpen, viewState.inChrome)
            // showError uses the id only as a null check, and the snackbar text is a fixed
            // resource.
            controller.showError(viewState.removedNotificationId)
            return
        }
        // Compared with equals, so a new but equal state object causes no redraw.
        if (viewState.notificationsState != previousState.notificationsState) {
            controller.renderNotificationList(viewState.notificationsState)
        }
        if (viewState.invitationState != previousState.invitationState) {
            controller.renderNotifications(viewState.invitationState)
        }
        // If the value changes to null, showInvitationDialog does nothing, so a dialog already on
        // screen stays until it is dismissed.
        if (viewState.markedInvitation != previousState.markedInvitation) {
            controller.showInvitationDialog(viewState.markedInvitation)
        }
        // A link opens only when url or inChrome changes, so re-rendering the same url never
        // reopens it.
        if (viewState.urlToOpen != previousState.urlToOpen || viewState.inChrome != previousState.inChrome) {
            controller.openLink(viewState.urlToOpen, viewState.inChrome)
        }
        // A repeated equal removal shows no second snackbar.
        if (viewState.removedNotificationId != previousState.removedNotificationId) {
            controller.showError(viewState.removedNotificationId)
        }
    }

    /**
     * Gives the dispatcher a back-reference to this controller; render reaches every draw method
     * through dispatcher.controller, so that reference must be set before the first render.
     */
    val dispatcher = ViewStateDiffDispatcher().also { it.controller = this }

    override fun createPresenter(): NotificationCenterPresenter {
        // All six dependencies come from screenScope, which must be non-null here or the call
        // throws; the Router is cast unchecked to its SparRoute/RouteContext form.
        return NotificationCenterPresenter(
            screenScope!!.getInstance(AppSchedulers::class.java),
            screenScope!!.getInstance(ResourceReader::class.java),
            screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
            screenScope!!.getInstance(ModelSharedAccount::class.java),
            screenScope!!.getInstance(DeeplinksModel::class.java),
            screenScope!!.getInstance(AnalyticsService::class.java)
        )
    }

    override fun getMosbyLifecycleListener(): Controller.LifecycleListener =
        BaseMviConductorLifecycleListener<NotificationCenterView.View, NotificationCenterPresenter>(this).apply { keepsPresenter = true }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup):
            ViewBinding = ControllerNotificationCenterBinding.inflate(inflater, container, false)

    /**
     * Supplies the base class with the DomainSharedAccountModule for the screen scope and the
     * presenter class; extraModules builds a new list on every read.
     */
    override val scopedConfig = object : ScopedMviController.ScopedConfig {
        override val extraModules: List<Module> get() {
            return listOf(DomainSharedAccountModule())
        }

        override val presenterClass: Class<*> get() {
            return NotificationCenterPresenter::class.java
        }
    }

    val binding: ControllerNotificationCenterBinding
        get() = viewBinding as ControllerNotificationCenterBinding

    /**
     * Shares the events relay, so list item clicks arrive as coded pairs next to this controller's
     * own codes 1 to 4.
     */
    val epoxyController = NotificationsEpoxyController(events)

    /**
     * Kept so that onDestroyView can unregister this exact instance.
     */
    private var scrollToTopObserver: ScrollToTopChangeItemPositionAdapterListener? = null

    override fun onRootViewCreated(rootView: View) {
        binding.apply {
            controllerNotificationToolbar.setNavigationOnClickListener { router.popCurrentController() }
            controllerNotificationList.setController(epoxyController)
            // Same code as the error view's retry button, so both feed onRefreshIntent.
            controllerNotificationRefresh.setOnRefreshListener { events.accept(REFRESH to Unit) }
            val observer = ScrollToTopChangeItemPositionAdapterListener(
                controllerNotificationList
            )
            scrollToTopObserver = observer
            // epoxyController is a field of this controller and outlives the view, so this
            // observer, which holds the list view, must be removed when the view is destroyed.
            epoxyController.adapter.registerAdapterDataObserver(observer)
        }
    }

    override fun onDestroyView(view: View) {
        // Unregisters before super so that the adapter no longer references the destroyed list
        // view.
        scrollToTopObserver?.let { epoxyController.adapter.unregisterAdapterDataObserver(it) }
        scrollToTopObserver = null
        super.onDestroyView(view)
    }

    /**
     * A null notificationsState is mapped to idle so the renderer always gets a state; on error,
     * the error view's button posts REFRESH.
     */
    override fun createRenderers(): List<StateRenderer<NotificationCenterView.ViewState>> = listOf(
        LceStateRenderer(
            R.id.controller_notification_refresh,
            R.id.controller_notification_progress,
            { viewState: NotificationCenterView.ViewState -> viewState.notificationsState ?: LceStateGeneric.idle() },
            { errorView: ErrorView, _: List<INotification>? ->
                errorView.button.setOnClickListener { events.accept(REFRESH to Unit) }
            }
        )
    )

    override val onRefreshIntent: Observable<Unit> get() = events.filterEvents(REFRESH)

    override val onInvitationActionIntent: Observable<INotification> get() = events.filterMapByIndex(1001)

    /**
     * Code 1002 carries an INotification, which is converted to its invitation notification and
     * reduced to the InvitationModel.
     */
    override val onInvitationMarkIntent: Observable<InvitationModel>
        get() = events.filterMapByIndex<Pair<Int, Any>, INotification>(1002).map { it.toInvitationNotification().invitation }

    override val onMessageAction: Observable<INotification> get() = events.filterMapByIndex(2003)

    /**
     * Code 2002 carries no payload the stream exposes; only the event itself is passed on.
     */
    override val onUpdateRequiredAction: Observable<Unit> get() = events.filterEvents(2002)

    override val onMarkAllRead: Observable<Unit> get() = events.filterEvents(MARK_ALL_READ)

    override val onMarkNotificationRead: Observable<String> get() = events.filterMapByIndex(MARK_READ)

    /**
     * Code 3003 carries the id of the notification as a String.
     */
    override val onRemoveNotification: Observable<String> get() = events.filterMapByIndex(3003)

    /**
     * Fed by the action button of the snackbar shown in showError.
     */
    override val cancelNotificationRemoval: Observable<Unit> get() = events.filterEvents(CANCEL_REMOVAL)

    /**
     * Draws the placeholder, list visibility, items and refresh spinner from one LceState; null
     * means nothing to draw. Example: content with an empty list shows the placeholder and hides
     * the list unless contentLoaded is true.
     */
    fun renderNotificationList(lceStateGeneric: LceState<List<INotification>>?) {
        if (lceStateGeneric == null) {
            return
        }
        binding.apply {
            controllerNotificationNothingPlaceholder.isVisible =
                lceStateGeneric.isContent && lceStateGeneric.requireContent().isEmpty()
            // contentLoaded comes from stateHolder, not the passed state, and keeps the list shown
            // during reloads or errors once content has been loaded.
            controllerNotificationList.isVisible =
                (stateHolder as NotificationCenterView.ViewState?)?.contentLoaded == true ||
                    (lceStateGeneric.isContent && lceStateGeneric.requireContent().isNotEmpty())
            // Items are replaced only for content, so loading and error states keep the previous
            // items on screen.
            if (lceStateGeneric.isContent) {
                epoxyController.setData(lceStateGeneric.requireContent().map { notification ->
                    Progressable(notification, false)
                })
            }
            // The swipe spinner follows isLoading; any other state stops it.
            controllerNotificationRefresh.isRefreshing = lceStateGeneric.isLoading
        }
    }

    /**
     * Rebuilds the list items from the stored notifications, marking progress on the opened
     * invitation while its check loads. Example: loading, with openedInvitation id "7", marks only
     * the INVITATION item with id "7"; every other item gets false.
     */
    fun renderNotifications(invitationCheckState: LceState<InvitationModel>?) {
        if (invitationCheckState == null) {
            return
        }
        // Without a stored notifications state there is nothing to rebuild, so it returns without
        // touching the list.
        val notificationsState = (stateHolder as NotificationCenterView.ViewState?)?.notificationsState ?: return
        val models =
            notificationsState.content.orEmpty().map { notification ->
                Progressable(
                    notification,
                    invitationCheckState.isLoading && notification.type == NotificationType.INVITATION &&
                        notification.id == (stateHolder as NotificationCenterView.ViewState?)?.openedInvitation?.id
                )
            }
        epoxyController.setData(models)
        if (invitationCheckState.isError) {
            // An error without a message shows nothing.
            invitationCheckState.error?.message?.let { showErrorMessage(it) }
        }
    }

    /**
     * Builds and shows a dialog for the invitation's status; null shows nothing. The activity must
     * be attached or the call throws.
     */
    fun showInvitationDialog(invitationModel: InvitationModel?) {
        if (invitationModel != null) {
            val activity = activity!!
            val dialogView = activity.layoutInflater.inflate(R.layout.dialog_invitation, null)
            val title: Int
            val message: Int
            // REJECTED and EXPIRED get their own texts; every other status uses the accepted
            // texts.
            when (invitationModel.status) {
                InvitationStatus.REJECTED -> {
                    title = R.string.invitation_dialog_rejected_title
                    message = R.string.invitation_dialog_rejected_message
                }
                InvitationStatus.EXPIRED -> {
                    title = R.string.invitation_dialog_expired_title
                    message = R.string.invitation_dialog_expired_message
                }
                else -> {
                    message = R.string.invitation_dialog_accepted_message
                    title = R.string.invitation_dialog_accepted_title
                }
            }
            dialogView.findViewById<TextView>(R.id.invitation_dialog_title)!!.setText(title)
            dialogView.findViewById<TextView>(R.id.invitation_dialog_message)!!.setText(message)
            val dialog = AlertDialog.Builder(activity).setView(dialogView).create()
            dialog.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_rounded)
            // The dialog has no built-in buttons; the layout's button is the only dismiss control
            // wired here.
            dialogView.findViewById<Button>(R.id.invitation_dialog_button)!!.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * Opens the URL in another activity; null does nothing. FLAG_ACTIVITY_NEW_TASK starts it in a
     * new task.
     */
    fun openLink(url: String?, openInChrome: Boolean) {
        if (url == null) {
            return
        }
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (openInChrome) {
            // Limits the intent to that package; if it is not installed, startActivity throws
            // ActivityNotFoundException.
            browserIntent.setPackage("com.android.chrome")
        }
        activity!!.startActivity(browserIntent)
    }

    /**
     * Shows a long snackbar with a fixed removal text whose Cancel action posts CANCEL_REMOVAL;
     * null does nothing. The view must exist or the call throws.
     */
    fun showError(message: String?) {
        if (message == null) {
            return
        }
        val rootView = view!!
        val onCancel = { events.accept(CANCEL_REMOVAL to Unit) }
        val snackbar = Snackbar.make(rootView, R.string.message_deleted, Snackbar.LENGTH_LONG)
        snackbar.setAction(R.string.cancel) { onCancel() }
        val typedValue = TypedValue()
        // The background color is resolved from the snackbar's theme attribute colorOnSurface;
        // typedValue.data holds the resolved color.
        snackbar.context.theme.resolveAttribute(R.attr.colorOnSurface, typedValue, true)
        val color = typedValue.data
        snackbar.view.setBackgroundColor(color)
        val res = rootView.resources
        val theme: Resources.Theme? = null
        // The action text color is read with a null theme.
        snackbar.setActionTextColor(ResourcesCompat.getColor(res, R.color.amber, theme))
        snackbar.show()
    }

    companion object {
        // The list's own codes (1001, 1002, 2002, 2003, 3003) come from NotificationsEpoxyController
        private const val REFRESH = 1
        private const val MARK_ALL_READ = 2
        private const val MARK_READ = 3
        private const val CANCEL_REMOVAL = 4
    }
}
