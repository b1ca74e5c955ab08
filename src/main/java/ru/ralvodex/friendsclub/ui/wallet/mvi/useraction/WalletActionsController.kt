/*
 * Renders the wallet actions screen using Conductor and RxJava. It inflates the view binding,
 * passes the operations list to an Epoxy controller, and draws the toolbar title, loading spinner,
 * error view and a refill bottom sheet from each ViewState. Toolbar, error view, dialog and
 * back-key input goes into the shared events relay as a code paired with Unit. Each intent method
 * filters that relay by one code for the presenter, except refill clicks, which come from the
 * Epoxy controller. onRootViewCreated must run before render or any intent reads epoxyController.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.useraction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletInterceptorModule
import ru.ralvodex.friendsclub.ui.core.phone.PhoneFormatter
import ru.ralvodex.friendsclub.ui.core.phone.PhoneFormatterImpl
import ru.ralvodex.friendsclub.ui.core.utils.buildBulletListWithDefaults
import ru.ralvodex.friendsclub.ui.core.utils.resolveColor
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.WalletActionsControllerBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.list.WalletActionsEpoxyController
import toothpick.config.Module

class WalletActionsController :
    ScopedMviController<WalletActionsScreen.ViewState, WalletActionsScreen.View, WalletActionsPresenter>(),
    WalletActionsScreen.View {

    /**
     * Created in onRootViewCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var epoxyController: WalletActionsEpoxyController

    /**
     * The dispatcher receives this controller at construction, so its lateinit field is set before
     * anyone can read it.
     */
    val viewStateDiffDispatcher = ViewStateDiffDispatcher().apply { controller = this@WalletActionsController }

    /**
     * The refill dialog currently held, or null; replaced by renderRefillDialog and cleared in
     * onDestroyView.
     */
    var refillDialog: SparBottomSheetDialog? = null

    /**
     * Casts the base class viewBinding, so it works only after createViewBinding has produced a
     * WalletActionsControllerBinding.
     */
    val binding: WalletActionsControllerBinding
        get() = viewBinding as WalletActionsControllerBinding

    /**
     * Inflates with attachToRoot false and binds the layout's views; the cast in binding depends
     * on this type.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return WalletActionsControllerBinding.bind(
            inflater.inflate(
                R.layout.wallet_actions_controller,
                container,
                false,
            ),
        )
    }

    override fun onRootViewCreated(rootView: View) {
        epoxyController = WalletActionsEpoxyController()
        binding.walletSettingsList.apply {
            setController(epoxyController)
            setItemSpacingRes(R.dimen.space_5)
        }
        // Toolbar navigation uses the same BACK code as the back key, so the presenter sees a
        // single back stream.
        binding.toolbar.setNavigationOnClickListener { events.accept(BACK to Unit) }
    }

    /**
     * Diffs against the last rendered state. The first call draws every part, and later calls
     * redraw only the parts whose value is no longer equal. For example, a state that differs only
     * in toolbarTitle just sets the title, and the refill dialog is not dismissed and shown again.
     */
    override fun render(viewState: WalletActionsScreen.ViewState) {
        // A null previous state sends the call down the full-render branch.
        val previousState = stateHolder as WalletActionsScreen.ViewState?
        stateHolder = viewState
        if (previousState != null) {
            val newTitle = viewState.toolbarTitle
            val newError = viewState.error
            val newDialogState = viewState.refillDialogState
            val newList = viewState.operationsListState
            if (newTitle != previousState.toolbarTitle) {
                binding.toolbar.title = newTitle
            }
            if (newList != previousState.operationsListState) {
                epoxyController.setData(newList)
            }
            if (newDialogState != previousState.refillDialogState) {
                renderRefillDialog(newDialogState)
            }
            val isLoading = viewState.isLoading
            if (isLoading != previousState.isLoading) {
                renderLoading(isLoading)
            }
            // Runs after renderLoading; the list stays hidden while the spinner or the error shows.
            if (newError != previousState.error) {
                renderError(newError)
            }
        } else {
            binding.toolbar.title = viewState.toolbarTitle
            epoxyController.setData(viewState.operationsListState)
            renderRefillDialog(viewState.refillDialogState)
            renderLoading(viewState.isLoading)
            // The error is rendered after loading; the list stays hidden while the spinner or the
            // error shows.
            renderError(viewState.error)
        }
    }

    /**
     * Tells the scoped base class which presenter to build and which Toothpick modules to install
     * in the screen scope; createPresenter then reads the presenter from that scope.
     */
    override val scopedConfig: ScopedConfig = object : ScopedConfig {
        override val presenterClass: Class<*>
            get() = WalletActionsPresenter::class.java
        override val extraModules: List<Module>
            get() = listOf(DomainWalletModule(), WalletInterceptorModule())
        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // moduleBindings creates a new object on every read, and each bindInto call
                    // binds a fresh PhoneFormatterImpl instance.
                    module.bind(PhoneFormatter::class.java).toInstance(PhoneFormatterImpl())
                }
            }
    }

    /**
     * Hides the list while the error view or the spinner is shown. A null description is shown
     * as empty text.
     */
    fun renderError(error: ErrorDialogState) {
        binding.walletSettingsList.isVisible = !error.isVisible && !binding.loadingIndicator.isVisible
        binding.errorView.apply {
            isVisible = error.isVisible
            if (error.isVisible) {
                setTitle(error.title)
                setDescription(error.description ?: "")
                setRetryButtonClickListener { events.accept(RETRY to Unit) }
                setWriteToSupportButtonClickListener { events.accept(WRITE_TO_SUPPORT to Unit) }
                setCloseButtonClickListener { events.accept(BACK to Unit) }
            }
        }
    }

    /**
     * Only toggles visibility; renderError, which runs after it in render, recomputes list
     * visibility from the spinner and the error.
     */
    fun renderLoading(isLoading: Boolean) {
        binding.loadingIndicator.isVisible = isLoading
        binding.walletSettingsList.isVisible = !isLoading
    }

    /**
     * Always dismisses the held dialog first, so at most one refill dialog is referenced. A
     * visible state then builds and shows a new dialog, and an invisible state leaves refillDialog
     * null.
     */
    fun renderRefillDialog(refillDialogState: WalletActionsScreen.DialogState) {
        refillDialog?.dismiss()
        refillDialog = if (refillDialogState.isVisible) {
            // activity!! and resources!! throw if the controller is detached when a visible dialog
            // state arrives.
            SparBottomSheetDialog.Builder(activity!!).run {
                title = refillDialogState.title
                setDescription(refillDialogState.description.buildBulletListWithDefaults(
                    activity!!.resolveColor(R.color.green),
                    resources!!.getDimensionPixelSize(R.dimen.common_skeleton_corner_radius),
                    resources!!.getDimensionPixelSize(2131165378),
                    true,
                ))
                // isButtonPositive only picks the button style. Both branches send REFILL_CONFIRM,
                // and a null buttonTitle adds no button.
                if (refillDialogState.isButtonPositive) {
                    refillDialogState.buttonTitle?.let { setPositiveButtonText(it) { events.accept(REFILL_CONFIRM to Unit) } }
                } else {
                    refillDialogState.buttonTitle?.let { setNegativeButtonText(it) { events.accept(REFILL_CONFIRM to Unit) } }
                }
                // The alternate layout is set before build, so the dialog is created with it.
                if (refillDialogState.showKdPayOption) {
                    setLayoutResource(R.layout.sparbottomsheetdialog_kdpay)
                }
                build().apply {
                    // The dismiss listener feeds refillDialogDismiss through the REFILL_DISMISS
                    // code.
                    setOnDismissListener { events.accept(REFILL_DISMISS to Unit) }
                    show()
                }
            }
        } else {
            null
        }
    }

    override fun createPresenter(): WalletActionsPresenter {
        // Expects the scope built from scopedConfig to exist, because screenScope!! throws
        // otherwise.
        return screenScope!!.getInstance(WalletActionsPresenter::class.java)
    }

    /**
     * Returning true tells Conductor the back press is handled; the presenter decides what back
     * does through backIntent.
     */
    override fun handleBack(): Boolean {
        events.accept(BACK to Unit)
        return true
    }

    /**
     * The dialog is dismissed and dropped before super, so it does not outlive the destroyed view.
     */
    override fun onDestroyView(view: View) {
        refillDialog?.dismiss()
        refillDialog = null
        super.onDestroyView(view)
    }

    //region intents

    override fun backIntent(): Observable<Unit> = events.filterEvents(BACK)

    /**
     * Unlike the other intents, this comes from the Epoxy list rather than the events relay, so
     * epoxyController must already exist.
     */
    override fun refillButtonClick(): Observable<Unit> = epoxyController.onRefillAccount()

    override fun refillDialogButtonClick(): Observable<Unit> = events.filterEvents(REFILL_CONFIRM)

    override fun refillDialogDismiss(): Observable<Unit> = events.filterEvents(REFILL_DISMISS)

    override fun retryIntent(): Observable<Unit> = events.filterEvents(RETRY)

    override fun writeToSupportIntent(): Observable<Unit> = events.filterEvents(WRITE_TO_SUPPORT)

    //endregion

    companion object {
        // Codes shared by the event emitters and the filterEvents intents; each must stay
        // distinct, or one intent would receive another's events.
        const val BACK = 1001
        const val RETRY = 1002
        const val WRITE_TO_SUPPORT = 1003
        const val REFILL_CONFIRM = 1004
        const val REFILL_DISMISS = 1005
    }
}
