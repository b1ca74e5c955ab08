package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.airbnb.epoxy.EpoxyModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.squareup.picasso.Picasso

import toothpick.config.Module

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainBankBindingModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletSettingsModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.BankBindingInterceptorModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletInterceptorModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletSettingsInterceptorModule
import ru.ralvodex.friendsclub.ui.core.items.BlankSpaceModelViewModel_
import ru.ralvodex.friendsclub.ui.core.phone.AndroidPhoneCallManager
import ru.ralvodex.friendsclub.ui.core.phone.PhoneCallManager
import ru.ralvodex.friendsclub.ui.core.phone.PhoneFormatter
import ru.ralvodex.friendsclub.ui.core.phone.PhoneFormatterImpl
import ru.ralvodex.friendsclub.ui.core.utils.LockableTextWatcherImpl
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.buildBulletListWithDefaults
import ru.ralvodex.friendsclub.ui.core.utils.createAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.core.utils.openUrl
import ru.ralvodex.friendsclub.ui.core.utils.resolveColor
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.list.AccountBindingEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.model.AccountBindingModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.AccountBindingControllerBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.utils.PicassoTextViewTarget

class AccountBindingController :
    ScopedMviController<
                        AccountBindingScreen.ViewState,
                        AccountBindingScreen.View,
                        AccountBindingPresenter>(), AccountBindingScreen.View {

    /**
     * The dispatcher's target is this controller, so every render call below goes through it.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher().also { it.target = this }

    private var searchTextWatcher: LockableTextWatcherImpl? = null

    private var epoxyController: AccountBindingEpoxyController? = null

    private var noBanksDialog: SparBottomSheetDialog? = null

    private var informationDialog: SparBottomSheetDialog? = null

    private var errorDetailsDialog: SparBottomSheetDialog? = null

    private var bindingBankDialog: AlertDialog? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        AccountBindingControllerBinding.inflate(inflater, container, false)

    override fun onRootViewCreated(rootView: View) {
        epoxyController = AccountBindingEpoxyController(relay)

        binding.toolbar.setNavigationOnClickListener { relay.accept(OnToolbarBackButtonClicked) }

        binding.searchText.addTextChangedListener(LockableTextWatcherImpl { text ->
            relay.accept(OnSearchTextChangedAction(text.toString()))
        }.also { searchTextWatcher = it })

        binding.searchText.setOnFocusChangeListener { _, hasFocus ->
            relay.accept(OnSearchFocusChangedAction(hasFocus))
        }
        binding.clearButton.setOnClickListener { relay.accept(OnClearSearchButtonClickAction) }

        binding.errorView.setDescriptionVisible(false)
        binding.errorView.setCloseButtonClickListener { relay.accept(OnErrorCloseButtonClicked) }
        binding.errorView.setDetailsButtonVisible(true)
        binding.errorView.setDetailsButtonClickListener { relay.accept(GetErrorDetailsButtonClicked) }
        binding.errorView.setRetryButtonClickListener { relay.accept(OnBankErrorRetryButtonClicked) }
        binding.errorView.setWriteToSupportButtonClickListener { relay.accept(OnWriteToSupportButtonClicked) }

        epoxyController = AccountBindingEpoxyController(relay).also { controller ->
            binding.recyclerView.setController(controller)
        }

        binding.noBankButton.setOnClickListener { relay.accept(OnNoBankButtonClicked) }
    }

    // Renders everything on the first state, afterwards only the parts that changed
    override fun render(viewState: AccountBindingScreen.ViewState) {
        val previousState = lastViewState
        val target = viewStateDispatcher.target
        // With no previous state, for example on the first render after the view is created, every
        // part is drawn unconditionally.
        if (previousState == null) {
            target.renderBanksList(viewState.banksListState)
            target.renderInformationDialog(viewState.informationDialogState)
            target.renderErrorView(viewState.errorDialogState)
            target.renderErrorDetailsDialog(viewState.errorDetailsDialogState)
            target.renderBindingBankDialog(viewState.bindingBankDialogState)
            target.renderSearch(viewState.searchState)
            target.renderNoBanksDialog(viewState.noBanksDialogState)
            target.renderTexts(viewState.textOnScreen)
            target.binding.accountScreenLoader.isVisible = viewState.isLoading
            target.renderNoBankButton(viewState.banksListState, viewState.bankLinkType)
            viewState.urlToOpen?.let { url ->
                target.relay.accept(Pair(1020, openUrl(target, url)))
            }
            target.renderBanksLoading(viewState.isBanksLoading, viewState.isBankLinking)
            target.renderAccountBindingNotificationState(viewState.accountBindingNotification)
            return
        }
        // Each part is redrawn only when its slice of state differs from the previous state, so
        // unchanged dialogs are not rebuilt.
        if (viewState.banksListState != previousState.banksListState) {
            target.renderBanksList(viewState.banksListState)
        }
        if (viewState.informationDialogState != previousState.informationDialogState) {
            target.renderInformationDialog(viewState.informationDialogState)
        }
        if (viewState.errorDialogState != previousState.errorDialogState) {
            target.renderErrorView(viewState.errorDialogState)
        }
        if (viewState.errorDetailsDialogState != previousState.errorDetailsDialogState) {
            target.renderErrorDetailsDialog(viewState.errorDetailsDialogState)
        }
        if (viewState.bindingBankDialogState != previousState.bindingBankDialogState) {
            target.renderBindingBankDialog(viewState.bindingBankDialogState)
        }
        if (viewState.searchState != previousState.searchState) {
            target.renderSearch(viewState.searchState)
        }
        if (viewState.noBanksDialogState != previousState.noBanksDialogState) {
            target.renderNoBanksDialog(viewState.noBanksDialogState)
        }
        if (viewState.textOnScreen != previousState.textOnScreen) {
            target.renderTexts(viewState.textOnScreen)
        }
        if (viewState.isLoading != previousState.isLoading) {
            target.binding.accountScreenLoader.isVisible = viewState.isLoading
        }
        if (viewState.banksListState != previousState.banksListState ||
            viewState.bankLinkType != previousState.bankLinkType
        ) {
            // This runs after renderBanksList, which also sets noBankButton visibility, so the
            // value written here is final. A change in bankLinkType alone must also reach this
            // call.
            target.renderNoBankButton(viewState.banksListState, viewState.bankLinkType)
        }
        // The url is sent only when it differs from the previous state and is not null. The same
        // url in two consecutive states is sent once.
        if (viewState.urlToOpen != previousState.urlToOpen) {
            viewState.urlToOpen?.let { url ->
                target.relay.accept(Pair(1020, openUrl(target, url)))
            }
        }
        // The indicator depends on two flags, so a change in either one triggers a redraw.
        if (viewState.isBanksLoading != previousState.isBanksLoading ||
            viewState.isBankLinking != previousState.isBankLinking
        ) {
            target.renderBanksLoading(viewState.isBanksLoading, viewState.isBankLinking)
        }
        if (viewState.accountBindingNotification != previousState.accountBindingNotification) {
            target.renderAccountBindingNotificationState(viewState.accountBindingNotification)
        }
    }

    override fun createScopedConfig(): ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        // Each read of the getter builds a new bindings object with a new PhoneFormatterImpl.
        override val screenBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    module.bind(PhoneFormatter::class.java).toInstance(PhoneFormatterImpl())
                    // Binding happens when the scope is built and needs an attached activity,
                    // because activity!! throws otherwise.
                    module.bind(PhoneCallManager::class.java).toInstance(AndroidPhoneCallManager(activity!!))
                }
            }

        override fun getExtraModules(): List<Module> = listOf(
            DomainProfileModule(),
            DomainWalletModule(),
            DomainBankBindingModule(),
            WalletInterceptorModule(),
            BankBindingInterceptorModule(),
            WalletSettingsInterceptorModule(),
            DomainWalletSettingsModule(),
        )

        override fun getPresenterClass(): Class<*> = AccountBindingPresenter::class.java

        override fun getLayoutId(): Int = R.layout.account_binding_controller
    }

    val binding: AccountBindingControllerBinding
        get() = viewBinding as AccountBindingControllerBinding

    private fun renderAccountBindingNotificationState(
        notification: SingleEvent<AccountBindingScreen.AccountBindingNotificationState>?
    ) {
        // A null notification or one already consumed shows nothing.
        if (notification != null) {
            // the event is consumed only once
            val content = notification.content
            // Clearing content marks the event as consumed. A later render that still holds the
            // same SingleEvent object finds null and shows no second snackbar.
            notification.content = null
            content?.let { state ->
                val (iconSrc, iconTint) = when (state.type) {
                    is AccountBindingScreen.AccountBindingNotificationState.Type.Error -> Pair(
                        R.drawable.vc_error,
                        resolveColor(activity!!, R.color.spar_red_500)
                    )
                    is AccountBindingScreen.AccountBindingNotificationState.Type.Binding -> Pair(
                        R.drawable.vc_broken_chain,
                        resolveColor(activity!!, R.color.spar_green_500)
                    )
                    is AccountBindingScreen.AccountBindingNotificationState.Type.Bound -> Pair(
                        R.drawable.vc_successfully_linked,
                        resolveColor(activity!!, R.color.spar_success)
                    )
                }
                showSnackbar(
                    this,
                    message = state.title,
                    duration = if (state.type is AccountBindingScreen.AccountBindingNotificationState.Type.Binding)
                        5000
                    else
                        2000,
                    icon = iconSrc,
                    iconTint = iconTint
                ).addCallback(object : Snackbar.Callback() {
                    // This fires for every dismissal event, including timeout and swipe, not only
                    // user action.
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        relay.accept(Pair(1021, Unit))
                    }
                }).show()
            }
        }
    }

    private fun renderBanksList(banksListState: AccountBindingScreen.BanksListState) {
        // The button is hidden when the banks result is an error.
        binding.noBankButton.isVisible = banksListState.result !is AccountBindingScreen.BanksListState.Result.Error

        epoxyController?.setData(banksListState)
    }

    //region render methods

    private fun renderInformationDialog(informationDialogState: AccountBindingScreen.InformationDialogState) {
        if (informationDialogState.isVisible) {
            val models = mutableListOf<EpoxyModel<*>>()
            // BankInfo gets a spacer and a bank header model with orientation 1. Instruction has
            // no models and orientation 0.
            val dialogOrientation = when (informationDialogState.contentType) {
                AccountBindingScreen.InformationDialogState.ContentType.BankInfo -> {
                    models.add(BlankSpaceModelViewModel_().apply {
                        id("space")
                        heightResId(R.dimen.size_9)
                    })
                    models.add(AccountBindingModelViewModel_().apply {
                        id("name_bank")
                        image(informationDialogState.imageUrl)
                        bankName(informationDialogState.bankName)
                        headerDescription(informationDialogState.headerDescription)
                    })
                    1
                }
                AccountBindingScreen.InformationDialogState.ContentType.Instruction -> 0
            }
            when (informationDialog) {
                null ->
                    informationDialog = SparBottomSheetDialog.Builder(activity!!).apply {
                        title = informationDialogState.title
                        setDescription(informationDialogState.description)
                        setModels(models)
                        orientation = dialogOrientation
                        setNeutralButtonText(informationDialogState.infoButtonTitle) {
                            relay.accept(GetInstructionButtonClicked(informationDialogState))
                        }
                        setPositiveButtonText(informationDialogState.positiveButtonText) {
                            relay.accept(OnInformationPositiveButtonClicked)
                        }
                    }.build().apply {
                        // The dismiss listener is attached after show, so
                        // InformationDialogDismissed is sent only when the dialog is closed.
                        show()

                        setOnDismissListener { relay.accept(InformationDialogDismissed) }
                    }
                else -> informationDialog?.apply {
                    setTitle(informationDialogState.title)
                    setMessage(informationDialogState.description)
                    primaryButton?.showProgress = informationDialogState.showProgress
                }
            }
        } else {
            informationDialog?.dismiss()
            informationDialog = null
        }
    }

    private fun renderErrorDetailsDialog(state: AccountBindingScreen.ErrorDetailsDialogState?) {
        // Any error details dialog already shown is closed before a new one is built from the
        // state. A null state leaves none shown.
        errorDetailsDialog?.dismiss()
        errorDetailsDialog = when (state) {
            null -> null
            else -> SparBottomSheetDialog.Builder(activity!!).apply {
                setDescription(state.description)
                setPositiveButtonText(state.positiveText) {
                    relay.accept(ErrorDetailsDialogGetHistoryClicked)
                }
                setNegativeButtonText(state.negativeText) {
                    relay.accept(ErrorDetailsDialogContactManagerClicked)
                }
            }.build().apply {
                setOnDismissListener { relay.accept(ErrorDetailsDialogDismissed) }
                show()
            }
        }
    }

    private fun renderNoBanksDialog(noBanksDialogState: AccountBindingScreen.NoBanksDialogState) {
        // The dialog is rebuilt from scratch on every change. A state that is not visible leaves
        // the field null.
        noBanksDialog?.dismiss()
        noBanksDialog = when (noBanksDialogState.isVisible) {
            true -> {
                SparBottomSheetDialog.Builder(activity!!).apply {
                    title = noBanksDialogState.title
                    setDescription(buildBulletListWithDefaults(
                        noBanksDialogState.description,
                        resolveColor(activity!!, R.color.gray_700),
                        resources!!.getDimensionPixelSize(R.dimen.size_4),
                        resources!!.getDimensionPixelSize(R.dimen.size_6)
                    ))
                    setNegativeButtonText(noBanksDialogState.buttonTitle) {
                        relay.accept(NoBanksDialogButtonClicked)
                    }
                }.build().apply {
                    show()

                    setOnDismissListener { relay.accept(NoBanksDialogDismissed) }
                }
            }
            else -> null
        }
    }

    private fun renderBindingBankDialog(bindingBankDialogState: AccountBindingScreen.BindingBankDialogState) {
        if (bindingBankDialogState.isVisible) {
            // This is a fresh dialog each time the state is visible. It is not cancelable, so back
            // and outside taps cannot close it. A button press sends its accept or reject action
            // and then, as AlertDialog dismisses on click, BindingBankDialogDismissed as well.
            val dialog = createAlertDialogBuilder(activity!!)
                .setMessage(bindingBankDialogState.dialogText)
                .setPositiveButton(bindingBankDialogState.positiveButton) { _, _ ->
                    relay.accept(WalletMainAcceptBankBindingDialog)
                }
                .setNegativeButton(bindingBankDialogState.negativeButton) { _, _ ->
                    relay.accept(WalletMainRejectBankBindingDialog)
                }
                .setOnDismissListener { relay.accept(BindingBankDialogDismissed) }
                .setCancelable(false)
                .create()
            bindingBankDialog = dialog
            dialog.show()
            return
        }
        bindingBankDialog?.dismiss()
        bindingBankDialog = null
    }

    private fun renderErrorView(bindingErrorDialogState: ErrorDialogState) {
        binding.errorView.apply {
            isVisible = bindingErrorDialogState.isVisible
            title = bindingErrorDialogState.title
            description = bindingErrorDialogState.description
            // A null button text keeps whatever text the view already shows, rather than clearing
            // it.
            bindingErrorDialogState.detailsButtonText?.let {
                detailsButtonText = it
            }
            bindingErrorDialogState.retryButtonText?.let {
                retryButtonText = it
            }
            bindingErrorDialogState.writeToSupportButtonText?.let {
                writeToSupportButtonText = it
            }
            bindingErrorDialogState.bankUrlToName?.let { (url, name) ->
                // Replaces the error view content with a bank name label carrying the bank logo
                val parentLayout = contentView as ViewGroup
                val inflater = LayoutInflater.from(context)
                val textView =
                    inflater.inflate(R.layout.main_error_with_link_view, parentLayout, false) as MaterialTextView

                textView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                // Only the top padding is overridden. The side and bottom padding come from the
                // inflated layout.
                val topPadding = resources.getDimensionPixelSize(R.dimen.size_12)
                textView.setPadding(
                    textView.paddingLeft,
                    topPadding,
                    textView.paddingRight,
                    textView.paddingBottom
                )

                // The content view's children are replaced by a single centered label carrying the
                // bank name. The logo is loaded into that label.
                parentLayout.removeAllViews()
                parentLayout.addView(textView)

                textView.text = name
                Picasso.get()
                    .load(url?.nullIfBlank())
                    .transform(ResizeTransformation())
                    .placeholder(R.drawable.ic_bank_placeholder)
                    .into(PicassoTextViewTarget(textView))
            }
        }
    }

    private fun renderBanksLoading(isBanksLoading: Boolean, isBankLinking: Boolean) {
        // The indicator is visible while banks are loading or a bank is being linked.
        binding.banksLoadingIndicator.isVisible = isBanksLoading || isBankLinking
    }

    private fun renderSearch(searchState: AccountBindingScreen.SearchState) {
        // The watcher is locked while the field is rewritten from state, so setText does not send
        // OnSearchTextChangedAction back to the presenter and start a render loop. It is unlocked
        // only after the selection is set.
        searchTextWatcher?.locked = true
        binding.searchText.setText(searchState.text)
        binding.clearButton.isVisible = searchState.isClearButtonVisible
        (searchState.selection ?: searchState.text.length).also { selection ->
            binding.searchText.setSelection(selection)
        }
        searchTextWatcher?.locked = false
    }

    private fun renderTexts(textOnScreen: AccountBindingScreen.TextOnScreen) {
        binding.toolbar.title = textOnScreen.toolbar
        binding.description.text = textOnScreen.description
        binding.searchText.hint = textOnScreen.searchHint
        binding.noBankButton.text = textOnScreen.button
        // A null timeRemaining hides the label. A non-null value sets the text and shows it.
        textOnScreen.timeRemaining?.let { timeRemaining ->
            binding.timeRemaining.text = timeRemaining
            binding.timeRemaining.isVisible = true
        } ?: run {
            binding.timeRemaining.isVisible = false
        }
    }

    private fun renderNoBankButton(banksListState: AccountBindingScreen.BanksListState, bankLinkType: BankLinkType) {
        // button is visible only for ME_2_ME type of banks binding
        binding.noBankButton.isVisible =
            banksListState.result !is AccountBindingScreen.BanksListState.Result.Error && bankLinkType == BankLinkType.ME_2_ME
    }

    override fun handleBack(): Boolean {
        // Back is always reported as consumed. The presenter receives the event and decides what
        // happens next.
        relay.accept(Pair(1011, Unit))
        return true
    }

    override fun onAttach(view: View) {
        // Sent on every attach, not only the first one.
        relay.accept(Pair(1017, Unit))
    }

    //endregion

    //region provide dependencies methods

    override fun createPresenter(): MviPresenter<AccountBindingScreen.View, AccountBindingScreen.ViewState> =
        screenScope!!.getInstance(AccountBindingPresenter::class.java)

    //endregion

    override fun onDestroyView(view: View) {
        epoxyController = null
        noBanksDialog = null
        informationDialog = null
        // Dialogs that are still showing are closed here before their references are dropped.
        errorDetailsDialog?.dismiss()
        errorDetailsDialog = null
        // This dialog cannot be cancelled by the user, so it has to be dismissed here.
        bindingBankDialog?.dismiss()
        bindingBankDialog = null
        // The watcher is removed while binding is still readable, so this step runs before super.
        searchTextWatcher?.also {
            binding.searchText.removeTextChangedListener(it)
        }
        super.onDestroyView(view)
    }
}
