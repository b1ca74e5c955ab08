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
import com.google.android.material.snackbar.Snackbar
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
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
import ru.ralvodex.friendsclub.ui.core.utils.show
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.R
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.ControllerNotificationCenterBinding
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.adapter.NotificationsEpoxyController
import ru.ralvodex.friendsclub.ui.shared.accounts.shared.Progressable
import toothpick.config.Module

class NotificationCenterController :
    ScopedMviController<NotificationCenterView.ViewState, NotificationCenterView.View,
            NotificationCenterPresenter>(), NotificationCenterView.View {

    override fun render(viewState: NotificationCenterView.ViewState) {
        // A null stateHolder means nothing has been rendered yet.
        val previousState = stateHolder as NotificationCenterView.ViewState?
        val controller = dispatcher.controller
        // First render draws everything, later renders only what changed
        if (previousState == null) {
            controller.renderNotificationList(viewState.state)
            controller.renderNotifications(viewState.invitationCheckState)
            controller.showInvitationDialog(viewState.dialogModel)
            controller.openLink(viewState.url, viewState.openInChrome)
            controller.showError(viewState.error)
            return
        }
        if (viewState.state != previousState.state) {
            controller.renderNotificationList(viewState.state)
        }
        if (viewState.invitationCheckState != previousState.invitationCheckState) {
            controller.renderNotifications(viewState.invitationCheckState)
        }
        if (viewState.dialogModel != previousState.dialogModel) {
            controller.showInvitationDialog(viewState.dialogModel)
        }
        // A link opens only when url or openInChrome changes, so re-rendering the same url never
        // reopens it.
        if (viewState.url != previousState.url || viewState.openInChrome != previousState.openInChrome) {
            controller.openLink(viewState.url, viewState.openInChrome)
        }
        // A repeated equal error shows no second snackbar.
        if (viewState.error != previousState.error) {
            controller.showError(viewState.error)
        }
    }

    /**
     * Initialized at construction, so the dispatcher has its controller before any render call.
     */
    val dispatcher = ViewStateDiffDispatcher().also { it.controller = this }

    override fun createPresenter(): NotificationCenterPresenter {
        // scope must exist by now; every dependency comes from it.
        return NotificationCenterPresenter(
            scope!!.getInstance(AppSchedulers::class.java),
            scope!!.getInstance(ResourceReader::class.java),
            scope!!.getInstance(Router::class.java),
            scope!!.getInstance(ModelSharedAccount::class.java),
            scope!!.getInstance(DeeplinksModel::class.java),
            scope!!.getInstance(AnalyticsService::class.java)
        )
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup):
            ViewBinding = ControllerNotificationCenterBinding.inflate(inflater, container, false)

    override val scopedConfig = object : ScopedMviController.ScopedConfig {
        override val extraModules: List<Module> get() {
            // Added to this screen's scope alongside the default modules.
            return listOf(DomainSharedAccountModule())
        }

        override val presenterClass: Class<*> get() {
            return NotificationCenterPresenter::class.java
        }
    }

    val binding: ControllerNotificationCenterBinding
        get() = viewBinding as ControllerNotificationCenterBinding

    val epoxyController = NotificationsEpoxyController(events)

    override fun onRootViewCreated(rootView: View) {
        binding.apply {
            controllerNotificationToolbar.setNavigationOnClickListener { events.send(Back) }
            controllerNotificationList.setController(epoxyController)
            controllerNotificationRefresh.setOnRefreshListener { events.send(RefreshData) }
            // Keeps the list observing adapter changes for the lifetime of the view.
            epoxyController.adapter.registerAdapterDataObserver(
                ScrollToTopChangeItemPositionAdapterListener(
                    controllerNotificationList
                )
            )
        }
    }

    override fun createRenderers() = listOf(
        LceStateRenderer(
            R.id.controller_notification_refresh,
            R.id.controller_notification_progress,
            { viewState: NotificationCenterView.ViewState -> viewState.state },
            { events.send(RetryFetch) }
        )
    )

    fun renderNotificationList(lceStateGeneric: LceStateGeneric<*, *>?) {
        if (lceStateGeneric == null) {
            return
        }
        binding.apply {
            // A data value that isn't a List throws here, so success data must always be a list.
            controllerNotificationNothingPlaceholder.isVisible =
                lceStateGeneric.isSuccess && (lceStateGeneric.data as List<*>).isEmpty()
            // listVisible comes from stateHolder, not the passed state, and keeps the list shown
            // during reloads or errors when set.
            controllerNotificationList.isVisible =
                (stateHolder as NotificationCenterView.ViewState?)?.listVisible == true ||
                    (lceStateGeneric.isSuccess && (lceStateGeneric.data as Collection<*>).isNotEmpty())
            // Only success replaces the items; loading and error keep the last list on screen.
            if (lceStateGeneric.isSuccess) {
                @Suppress("UNCHECKED_CAST")
                epoxyController.setData((lceStateGeneric.data as Iterable<INotification>).map { notification ->
                    Progressable(notification, false)
                })
            }
            controllerNotificationRefresh.isRefreshing = lceStateGeneric.loading
        }
    }

    fun renderNotifications(invitationCheckState: LceStateGeneric<*, *>?) {
        if (invitationCheckState == null) {
            return
        }
        // Nothing can be marked until the list state exists; this also relies on
        // renderNotificationList running first on initial render.
        val notificationsState = (stateHolder as NotificationCenterView.ViewState?)?.state ?: return
        @Suppress("UNCHECKED_CAST")
        val models =
            (notificationsState.data as List<INotification>).map { notification ->
                Progressable(
                    notification,
                    invitationCheckState.loading && notification.type == NotificationType.INVITATION &&
                        notification.id == (stateHolder as NotificationCenterView.ViewState?)?.clickedNotification?.id
                )
            }
        epoxyController.setData(models)
        if (invitationCheckState.isError) {
            // errorMessage must be a non-null String or the cast throws.
            show(invitationCheckState.errorMessage as String, null, null) {}
        }
    }

    fun showInvitationDialog(invitationModel: InvitationModel?) {
        if (invitationModel != null) {
            val activity = activity!!
            val dialogView = activity.layoutInflater.inflate(R.layout.dialog_invitation, null)
            val title: Int
            val message: Int
            // Any status other than rejected or expired gets the accepted texts.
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
            dialogView.findViewById<TextView>(R.id.invitation_dialog_title).setText(title)
            dialogView.findViewById<TextView>(R.id.invitation_dialog_message).setText(message)
            val dialog = AlertDialog.Builder(activity).setView(dialogView).create()
            // window can be null, in which case the rounded background is skipped.
            dialog.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_rounded)
            dialogView.findViewById<Button>(R.id.invitation_dialog_button).setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    fun openLink(url: String?, openInChrome: Boolean) {
        if (url == null) {
            return
        }
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Lets the browser start in its own task.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (openInChrome) {
            // Restricts the intent to that package; startActivity throws ActivityNotFoundException
            // if it is not installed.
            browserIntent.setPackage("com.android.chrome")
        }
        activity!!.startActivity(browserIntent)
    }

    fun showError(message: String?) {
        if (message == null) {
            return
        }
        // Requires the view to be attached when an error is rendered.
        val rootView = view!!
        val onCancel = { events.send(CancelRemoval) }
        // The text is always the deleted-message string; the message argument only decides whether
        // the snackbar appears.
        val snackbar = Snackbar.make(rootView, R.string.message_deleted, Snackbar.LENGTH_LONG)
        snackbar.setAction(R.string.cancel) { onCancel() }
        val typedValue = TypedValue()
        // resolveRefs true follows references, so typedValue.data holds the final colour value.
        snackbar.context.theme.resolveAttribute(R.attr.colorOnSurface, typedValue, true)
        val color = typedValue.data
        snackbar.view.setBackgroundColor(color)
        val res = rootView.resources
        // A null theme resolves the colour without theme attributes.
        val theme: Resources.Theme? = null
        snackbar.setActionTextColor(ResourcesCompat.getColor(res, R.color.amber, theme))
        snackbar.show()
    }
}
