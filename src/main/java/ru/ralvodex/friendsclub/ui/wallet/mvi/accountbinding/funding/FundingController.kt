/*
 * Shows the funding screen as a Conductor controller. It builds the view binding by hand, sends
 * toolbar, button and error-view clicks into the shared events relay as integer-coded pairs, and
 * passes list input straight from the Epoxy controller. The presenter reads each action as an
 * Observable filtered by its code. It pushes view states back through render, which compares each
 * state with the previous one kept in stateHolder. The scoped config builds the presenter's DI
 * scope from the FundingKey and four domain modules, and createPresenter then resolves the
 * presenter from that scope.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.wallet.di.DomainBankBindingModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.BankBindingInterceptorModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletInterceptorModule
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton
import ru.ralvodex.friendsclub.ui.core.utils.KeyboardVisibilityListener
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.core.utils.startActivitySafely
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.WalletMainErrorView
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.list.FundingEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ControllerFundingBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.utils.PicassoTextViewTarget
import toothpick.config.Module

class FundingController :
    ScopedMviController<FundingScreen.ViewState, FundingScreen.View, FundingPresenter>(),
    FundingScreen.View {

    /**
     * Set in onRootViewCreated and removed in onDestroyView, so it must not be read before the
     * root view exists.
     */
    lateinit var onKeyboardVisibleListener: KeyboardVisibilityListener
    /**
     * render reads the controller back from this dispatcher, and apply points it at this
     * controller instance.
     */
    val viewStateDispatcher = ViewStateDiffDispatcher().apply { controller = this@FundingController }

    val epoxyController = FundingEpoxyController()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // Inflated without attaching to the container; the root must be a ConstraintLayout, or the
        // cast in the binding constructor fails.
        val view = inflater.inflate(2131558496, container, false)
        // Id of the view checked last, reported if it is missing
        var missingId = 2131362268
        // Each lookup runs only if the one before succeeded, and missingId is updated just before
        // it, so the exception names the first absent view. For example, if the submit button is
        // found but the error view is not, the message reports the error view's id.
        val submitButton = ViewBindings.findChildViewById(view, 2131362268) as ProgressButton?
        if (submitButton != null) {
            missingId = 2131362583
            val errorView = ViewBindings.findChildViewById(view, 2131362583) as WalletMainErrorView?
            if (errorView != null) {
                missingId = 2131362668
                val recyclerView = ViewBindings.findChildViewById(view, 2131362668) as EpoxyRecyclerView?
                if (recyclerView != null) {
                    missingId = 2131363968
                    val toolbar = ViewBindings.findChildViewById(view, 2131363968) as Toolbar?
                    if (toolbar != null) {
                        return ControllerFundingBinding(
                            view as ConstraintLayout,
                            submitButton,
                            errorView,
                            recyclerView,
                            toolbar
                        )
                    }
                }
            }
        }
        // getResourceName itself throws Resources.NotFoundException if the id has no name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onRootViewCreated(rootView: View) {
        // The visibility callback ignores its argument, so the listener has no effect on this
        // screen beyond being registered.
        onKeyboardVisibleListener = KeyboardVisibilityListener(rootView) { _ -> }
        with(binding) {
            // Each click sends a code paired with Unit; the Observables below select events by
            // that code.
            submitButton.setOnClickListener { events.accept(CONFIRM to Unit) }
            recyclerView.setController(epoxyController)
            toolbar.setNavigationOnClickListener { events.accept(BACK to Unit) }
            // Retry reuses BANK_CONFIRM, so bankConfirmButtonClicks fires for both the bank
            // confirmation and a retry.
            errorView.setRetryButtonClickListener { events.accept(BANK_CONFIRM to Unit) }
            // Closing the error view only hides the error.
            errorView.setCloseButtonClickListener { events.accept(CLOSE_ERROR to Unit) }
            errorView.setWriteToSupportButtonClickListener { events.accept(WRITE_TO_SUPPORT to Unit) }
        }

        // Paired with the removal in onDestroyView; without it the listener would outlive the
        // view.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(onKeyboardVisibleListener)
    }

    override fun render(viewState: FundingScreen.ViewState) {
        // Null only before the first render, which selects the full-render branch.
        val previousState = stateHolder as FundingScreen.ViewState?
        stateHolder = viewState
        val controller = viewStateDispatcher.controller
        // Everything is rendered on the first pass, afterwards only the parts that changed
        if (previousState == null) {
            controller.epoxyController.setData(viewState.fundingListState)
            controller.renderButton(viewState.buttonState)
            controller.renderError(viewState.error)
            controller.handleOpenUrl(viewState.externalLink)
            return
        }
        // Compared with equals, so only the parts that differ are redrawn. For example, if only
        // buttonState changed, only renderButton runs and the Epoxy list is not rebuilt.
        if (viewState.fundingListState != previousState.fundingListState) {
            controller.epoxyController.setData(viewState.fundingListState)
        }
        if (viewState.buttonState != previousState.buttonState) {
            controller.renderButton(viewState.buttonState)
        }
        if (viewState.error != previousState.error) {
            controller.renderError(viewState.error)
        }
        // Because handleOpenUrl empties the event, a re-render with the same event object would
        // not reopen the link even if this check passed.
        if (viewState.externalLink != previousState.externalLink) {
            controller.handleOpenUrl(viewState.externalLink)
        }
    }

    /**
     * Requires the screen scope to exist already; the presenter is built by
     * FundingPresenter__Factory from that scope.
     */
    override fun createPresenter() = screenScope!!.getInstance(FundingPresenter::class.java)

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {

        override val presenterClass: Class<*> = FundingPresenter::class.java

        // A new bindings object is created on every access. bindInto reads the screen key at bind
        // time and casts it to FundingKey, so this controller must be opened through FundingKey.
        override val moduleBindings: ToothpickModuleBindings get() = object : ToothpickModuleBindings {
            override fun bindInto(module: Module) {
                val screenKey = getScreenKey() as FundingKey
                module.bind(FundingScreen.Params::class.java)
                    .toInstance(FundingScreen.Params(screenKey.bank, screenKey.fundingInfo))
            }
        }

        // Supplies the wallet and bank-binding modules that provide the presenter's dependencies,
        // including the named interceptor BankBindingModel.
        override val extraModules: List<Module> get() = listOf(
            WalletInterceptorModule(),
            DomainWalletModule(),
            BankBindingInterceptorModule(),
            DomainBankBindingModule()
        )
    }

    /**
     * Always returns true, so back is handled only through the event sent on events and never
     * falls through to default handling.
     */
    override fun handleBack(): Boolean {
        events.accept(BACK to Unit)
        return true
    }

    override val confirmButtonClicks: Observable<Unit> get() = events.filterEvents(CONFIRM)

    override val bankConfirmButtonClicks: Observable<Unit> get() = events.filterEvents(BANK_CONFIRM)

    override val closeErrorDialog: Observable<Unit> get() = events.filterEvents(CLOSE_ERROR)

    override val writeToSupportClicked: Observable<Unit> get() = events.filterEvents(WRITE_TO_SUPPORT)

    override val backClicks: Observable<Unit> get() = events.filterEvents(BACK)

    /**
     * These three streams come from the list items rather than the events relay.
     */
    override val textChanges: Observable<String> get() = epoxyController.onInput()

    override val chipSelections: Observable<String> get() = epoxyController.onChipSelected()

    override val bannerBottomClicks: Observable<Unit> get() = epoxyController.onBannerClicked()

    /**
     * Valid only while the view exists; the cast assumes createViewBinding produced this binding
     * type.
     */
    val binding: ControllerFundingBinding get() = viewBinding as ControllerFundingBinding

    /**
     * Loading keeps the button enabled and shows progress. Only Enabled sets the title, so the
     * other states keep whatever text was shown last.
     */
    fun renderButton(buttonState: FundingScreen.ButtonState) {
        when (buttonState) {
            FundingScreen.ButtonState.Disabled -> {
                binding.submitButton.showProgress = false
                binding.submitButton.isEnabled = false
            }
            FundingScreen.ButtonState.Loading -> {
                binding.submitButton.showProgress = true
                binding.submitButton.isEnabled = true
            }
            is FundingScreen.ButtonState.Enabled -> {
                binding.submitButton.showProgress = false
                binding.submitButton.isEnabled = true
                binding.submitButton.text = buttonState.title
            }
        }
    }

    /**
     * Visibility, title and description are applied even when the error is hidden. The bank
     * content is replaced only when bankUrlToName is present; otherwise the earlier content stays.
     */
    fun renderError(error: ErrorDialogState) {
        with(binding.errorView) {
            isVisible = error.isVisible
            setTitle(error.title)
            setDescription(error.description)

            // The value is destructured into the image url and the bank name shown beside it.
            error.bankUrlToName?.let { (url, bankName) ->
                val contentHolder = binding.errorView.getContentView() as ViewGroup
                // The widget is inflated with contentHolder as parent only for layout params; it
                // is added after the old children are cleared, so exactly one widget remains.
                val view = LayoutInflater.from(binding.errorView.context)
                    .inflate(R.layout.layout_wallet_text_widget, contentHolder, false) as MaterialTextView

                (contentHolder)
                    .removeAllViews()

                (contentHolder)
                    .addView(view)
                view.text = bankName
                // The image loads asynchronously into the text view through PicassoTextViewTarget,
                // with a placeholder shown until it arrives.
                Picasso.get()
                    .load(url?.nullIfBlank())
                    .transform(ResizeTransformation())
                    .placeholder(2131231338)
                    .into(PicassoTextViewTarget(view))
            }
        }
    }

    fun handleOpenUrl(event: SingleEvent<String>?) {
        if (event != null) {
            // The event is consumed so the link opens only once
            val url = event.content
            event.content = null
            if (url != null) {
                // Requires the controller to be attached to an activity when a link arrives.
                activity!!.startActivitySafely(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                )
            }
        }
    }

    override fun onDestroyView(view: View) {
        // Detached before super tears the view down, while binding is still usable.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(onKeyboardVisibleListener)
        super.onDestroyView(view)
    }

    /**
     * Codes that keep the actions apart on the shared events relay, so each value must stay
     * unique.
     */
    companion object {
        const val CONFIRM = 1
        const val BACK = 2
        const val BANK_CONFIRM = 3
        const val WRITE_TO_SUPPORT = 4
        const val CLOSE_ERROR = 5
    }
}
