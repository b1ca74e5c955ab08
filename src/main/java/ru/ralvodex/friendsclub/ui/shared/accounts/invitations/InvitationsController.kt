/*
 * Shows a list of invitations with pull-to-refresh, a status dialog and snackbar messages, driven
 * by a presenter built from the screen's Toothpick scope. Each ViewState passed to render is
 * compared with the previous one kept in stateHolder, and only the parts that changed are pushed
 * to showProgress, showInvitationDialog and showMessage. Input flows the other way:
 * swipe-to-refresh and onRetry both emit the pair 1003 to Unit on events, and the Epoxy list
 * controller is given the same events relay. DomainSharedAccountModule is added as an extra module
 * of the scope.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitations

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.di.DomainSharedAccountModule
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shared.accounts.invitations.adapter.InvitationsEpoxyController
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.R
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.ActivityInvitationsBinding
import toothpick.config.Module

class InvitationsController :
    ScopedMviController<InvitationsScreen.ViewState, InvitationsScreen.View, InvitationsPresenter>(),
    InvitationsScreen.View {

    override val scopedConfig: ScopedConfig = object : ScopedConfig {
        override val presenterClass: Class<*>
            get() = InvitationsPresenter::class.java

        override val extraModules: List<Module>
            get() = listOf(DomainSharedAccountModule())
    }

    /**
     * Its controller is set to this instance, so render's target is this controller itself.
     */
    private val viewStateDiffDispatcher: ViewStateDiffDispatcher =
        ViewStateDiffDispatcher().also { it.controller = this }

    /**
     * Built once per controller and handed the events relay, so list items emit into the same
     * stream as this controller.
     */
    private val epoxyController: InvitationsEpoxyController = InvitationsEpoxyController(events)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return ActivityInvitationsBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        with (viewBinding as ActivityInvitationsBinding) {
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            contentRecyclerView.setController(epoxyController)
            // Emits the same event pair as onRetry.
            swipeToRefresh.setOnRefreshListener { events.accept(1003 to Unit) }
        }
    }

    override fun render(viewState: InvitationsScreen.ViewState) {
        // Null on the first render, which then pushes every field instead of diffing.
        val previous = stateHolder as InvitationsScreen.ViewState?
        stateHolder = viewState
        val target = viewStateDiffDispatcher.controller
        if (previous == null) {
            target.showProgress(viewState.state)
            target.showInvitationDialog(viewState.dialogModel)
            target.showMessage(viewState.snackResId, viewState.invitee)
        } else {
            val state = viewState.state
            val snackResId = viewState.snackResId
            val invitee = viewState.invitee
            val model = viewState.dialogModel
            if (state != previous.state) {
                target.showProgress(state)
            }
            // Only a change opens a dialog, so re-rendering the same model does not stack
            // duplicates; a change to null shows nothing and leaves an open dialog up.
            if (model != previous.dialogModel) {
                target.showInvitationDialog(model)
            }
            // Either field changing reshows the snackbar, e.g. the same resource id with a new
            // invitee formats and shows a new message.
            if (invitee != previous.invitee || snackResId != previous.snackResId) {
                target.showMessage(snackResId, invitee)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): InvitationsPresenter {
        // screenScope must already be set when the presenter is created, otherwise the !! throws.
        val appSchedulers = screenScope!!.getInstance(AppSchedulers::class.java)
        val reader = screenScope!!.getInstance(ResourceReader::class.java)
        val modelSharedAccount = screenScope!!.getInstance(ModelSharedAccount::class.java)
        // Unchecked cast: the generic route types are not verified at runtime.
        val router = screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
        // Throws ClassCastException if this screen was opened with any other key type.
        val key = getScreenKey() as InvitationsKey
        return InvitationsPresenter(appSchedulers, reader, modelSharedAccount, router, key)
    }

    fun onRetry(view: View) {
        events.accept(1003 to Unit)
    }

    fun showProgress(lceState: LceStateGeneric<*, *>?) {
        with(viewBinding as ActivityInvitationsBinding) {
            // The spinner shows while the state is missing or loading; a finished load hides it
            // and also stops the swipe-refresh indicator.
            controllerInvitationsProgress.isVisible = lceState == null || lceState.isLoading
            if (lceState != null && !lceState.isLoading) swipeToRefresh.isRefreshing = false
        }
        // Content is applied even while loading, so earlier data stays listed during a refresh;
        // the unchecked cast trusts the element type.
        if (lceState?.content != null) {
            @Suppress("UNCHECKED_CAST")
            epoxyController.setData(lceState.content as List<InvitationModel>)
        }
    }

    fun showInvitationDialog(model: InvitationModel?) {
        if (model != null) {
            // Needs an attached activity; inflated without a parent because the AlertDialog hosts
            // the view.
            val view = activity!!.layoutInflater.inflate(
                R.layout.includes_dialog_invitation,
                null
            )
            val title: Int
            val body: Int
            // REJECTED and EXPIRED get their own texts; every other status falls back to the
            // success texts.
            when (model.status) {
                InvitationStatus.REJECTED -> {
                    title = R.string.invitations_dialog_rejected_title
                    body = R.string.invitations_dialog_rejected_message
                }
                InvitationStatus.EXPIRED -> {
                    title = R.string.invitations_dialog_expired_title
                    body = R.string.invitations_dialog_expired_message
                }
                else -> {
                    title = R.string.invitations_dialog_success_title
                    body = R.string.invitations_dialog_success_message
                }
            }
            view.findViewById<TextView>(R.id.tv_title)!!.setText(title)
            view.findViewById<TextView>(R.id.tv_body)!!.setText(body)
            val dialog = AlertDialog.Builder(activity!!)
                .setView(view)
                .create()
            // The window may be null, hence the safe call.
            dialog.window?.setBackgroundDrawableResource(R.drawable.background_rounded)
            // OK only dismisses the dialog; no event is sent on events.
            view.findViewById<Button>(R.id.action_ok)!!.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    fun showMessage(
        @StringRes messageResId: Int?,
        message: String?
    ) {
        // Read before the null check, so resources must be available even when nothing is shown.
        val resources = resources!!
        // Both values are required; if either is null no snackbar appears.
        if (messageResId == null || message == null) return
        // message is passed as the format argument of the string resource.
        val resourceString = resources.getString(
            messageResId,
            message
        )
        showSnackbar(this, resourceString)
    }

}
