/*
 * Shows the SMS code screen: it builds its view binding by hand, wires the toolbar back button and
 * the four digit views, and exposes keyboard digit and backspace taps as observables. The
 * presenter is assembled from instances in screenScope plus the screen key, which must be an
 * InviteSmsKey. Each InviteSmsScreen.ViewState passed to render is compared with the previous one
 * kept in stateHolder, and only the changed parts are drawn again through the show methods.
 * showCode and showLoading use otpViews, which onRootViewCreated fills, so that call must come
 * first.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.sms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.snackbar.Snackbar
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.config.Module
import ru.ralvodex.friendsclub.domain.entities.invitations.InviteMode
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.di.DomainSharedAccountModule
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.showError
import ru.ralvodex.friendsclub.ui.core.utils.showThemed
import ru.ralvodex.friendsclub.ui.core.views.NumericBoardView
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.R
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.ControllerInviteSmsBinding

class InviteSmsController :
    ScopedMviController<InviteSmsScreen.ViewState, InviteSmsScreen.View, InviteSmsPresenter>(),
    InviteSmsScreen.View {

    /**
     * Adds DomainSharedAccountModule to the screen's scope and names InviteSmsPresenter as the
     * presenter class; both getters build a new value on every read.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig =
        object : ScopedMviController.ScopedConfig {
            override val extraModules: List<Module>
                get() = listOf(DomainSharedAccountModule())
            override val presenterClass: Class<*>
                get() = InviteSmsPresenter::class.java
        }

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): InviteSmsPresenter {
        return InviteSmsPresenter(
            appSchedulers = screenScope!!.getInstance(AppSchedulers::class.java),
            resourceReader = screenScope!!.getInstance(ResourceReader::class.java),
            modelSharedAccount = screenScope!!.getInstance(ModelSharedAccount::class.java),
            params = getScreenKey() as InviteSmsKey,
            router = screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
            analyticsService = screenScope!!.getInstance(AnalyticsService::class.java)
        )
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // attachToRoot is false, so the container only supplies layout parameters and the caller
        // attaches the view.
        val view = inflater.inflate(2131558500, container, false)
        // every required child is looked up in turn; the first missing one is reported by its id
        var id = 2131362305
        // This first child is only checked for presence and is not passed to the binding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
            id = 2131362306
            val error = ViewBindings.findChildViewById<TextView>(view, id)
            if (error != null) {
                id = 2131362307
                val invitee = ViewBindings.findChildViewById<TextView>(view, id)
                if (invitee != null) {
                    id = 2131362308
                    val keyboard = ViewBindings.findChildViewById<NumericBoardView>(view, id)
                    if (keyboard != null) {
                        id = 2131362309
                        val loading = ViewBindings.findChildViewById<SpinKitView>(view, id)
                        if (loading != null) {
                            id = 2131362310
                            val message = ViewBindings.findChildViewById<TextView>(view, id)
                            if (message != null) {
                                id = 2131362311
                                val number1 = ViewBindings.findChildViewById<TextView>(view, id)
                                if (number1 != null) {
                                    id = 2131362312
                                    val number2 = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (number2 != null) {
                                        id = 2131362313
                                        val number3 = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (number3 != null) {
                                            id = 2131362314
                                            val number4 = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (number4 != null) {
                                                id = 2131362315
                                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                                                if (toolbar != null) {
                                                    // The layout root is cast to CoordinatorLayout, so a
                                                    // different root type throws ClassCastException
                                                    // here.
                                                    return ControllerInviteSmsBinding(
                                                        view as CoordinatorLayout,
                                                        error, invitee, keyboard, loading, message,
                                                        number1, number2, number3, number4, toolbar
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every step assigns id before its lookup, so id now holds the first lookup that returned
        // null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The cast runs on every read, so it throws if viewBinding is null or belongs to another
     * layout.
     */
    private val binding: ControllerInviteSmsBinding get() = viewBinding as ControllerInviteSmsBinding
    /**
     * Holds the four digit views in order, index 0 being the first digit. Reading it before
     * onRootViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var otpViews: List<TextView>

    /**
     * The dispatcher points back at this controller, and render reads it through controller!! to
     * reach the show methods.
     */
    private val diffDispatcher = ViewStateDiffDispatcher().also { it.controller = this }

    override fun onRootViewCreated(rootView: View) {
        // Back navigation goes through the router rather than the activity.
        binding.controllerInviteSmsToolbar.setNavigationOnClickListener { router.handleBack() }
        otpViews = listOf(
            binding.controllerInviteSmsNumber1, binding.controllerInviteSmsNumber2,
            binding.controllerInviteSmsNumber3, binding.controllerInviteSmsNumber4
        )
    }

    override fun render(viewState: InviteSmsScreen.ViewState) {
        // stateHolder holds the last rendered state and is null on the first render, which draws
        // every part.
        val previousState = stateHolder as InviteSmsScreen.ViewState?
        stateHolder = viewState
        val target = diffDispatcher.controller!!
        if (previousState == null) {
            target.showInvitee(viewState.mode, viewState.invitee)
            target.showCode(viewState.code)
            target.showLoading(viewState.requestState)
            target.showErrorMessage(viewState.snackResId)
            return
        }
        // only the parts that changed since the previous state are rendered again
        if (viewState.mode != previousState.mode || viewState.invitee != previousState.invitee) {
            target.showInvitee(viewState.mode, viewState.invitee)
        }
        if (viewState.code != previousState.code) {
            target.showCode(viewState.code)
        }
        if (viewState.requestState != previousState.requestState) {
            target.showLoading(viewState.requestState)
        }
        // The snackbar shows only when the resource changes, so the same error twice in a row is
        // not shown again, and a change to null shows nothing.
        if (viewState.snackResId != previousState.snackResId) {
            target.showErrorMessage(viewState.snackResId)
        }
    }

    /**
     * Each digit tapped on the keyboard, as the character added to the code.
     */
    fun digitPressed(): Observable<Char> =
        binding.controllerInviteSmsKeyboard.digitClicks().map { '0' + it }

    /**
     * Passes backspace clicks through unchanged.
     */
    fun removeDigitPressed(): Observable<Unit> = binding.controllerInviteSmsKeyboard.backspaceClicks()

    fun showCode(code: String) {
        // Any error text is cleared whenever the code is redrawn.
        binding.controllerInviteSmsError.setText(null)

        // Gives exactly four characters: "12" becomes "12  ", so slots 2 and 3 are cleared, and
        // "12345" is cut to "1234".
        val digits = code.take(4).padEnd(4)
        digits.forEachIndexed { index, digit ->
            val view = otpViews[index]
            // Re-enables each slot, which undoes the disabling that showLoading applies on error.
            view.isEnabled = true
            // A space marks an empty slot, so a space inside the code also shows as empty.
            if (digit == ' ') {
                view.setText(null)
                view.isActivated = false
            } else {
                view.text = digit.toString()
                view.isActivated = true
            }
        }
    }

    fun showInvitee(mode: InviteMode, invitee: String) {
        // The invitee string is shown both on its own and as the argument of the sent-message
        // text.
        binding.controllerInviteSmsInvitee.setText(invitee)
        binding.controllerInviteSmsMessage.text = resources!!.getString(R.string.message_invitee_sent_with_param, invitee)
    }

    fun showLoading(state: LceStateGeneric<*, *>?) {
        // A null state returns early and leaves the views unchanged.
        state ?: return

        val isLoading = state.isLoading
        // While loading, the spinner is visible and the keyboard is disabled; both switch back
        // once loading ends.
        binding.controllerInviteSmsLoading.isVisible = isLoading
        binding.controllerInviteSmsKeyboard.isEnabled = !isLoading

        if (state.isError) {
            showError(state.error as String) {}
        }
        // The digit views are disabled on error and enabled otherwise.
        otpViews.forEach { it.isEnabled = !state.isError }
        // The error text shows the content only when it is a String; any other content clears it.
        binding.controllerInviteSmsError.text = (state.content as? String) ?: ""

    }

    fun showErrorMessage(errorRes: Int?) {
        // Both `!!` dereferences run before the null check, so calling this while detached throws
        // even when errorRes is null.
        val rootView = this.view!!
        val resources = this.resources!!

        if (errorRes != null) {
            Snackbar.make(rootView, resources.getString(errorRes), Snackbar.LENGTH_SHORT)
                .showThemed {}
        }
    }
}
