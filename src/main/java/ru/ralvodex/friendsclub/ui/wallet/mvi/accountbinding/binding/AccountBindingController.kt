/*
 * Runs the bank account binding screen: it inflates the layout and turns each view action into a
 * (key, payload) pair pushed into the inherited events stream, and the presenter's intent methods
 * at the end filter that stream by key. The presenter sends back ViewState objects, and render
 * draws a section only when it differs from the previous state saved in stateHolder. Dialogs are
 * kept in fields so that a later state can update, replace or dismiss them, and onDestroyView
 * dismisses and clears them all. Dependencies come from a Toothpick screen scope described by
 * scopedConfig, and createPresenter takes the presenter from that scope.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import android.content.Intent
import android.net.Uri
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
import com.squareup.picasso.Picasso
import io.reactivex.Observable

import toothpick.config.Module

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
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
import ru.ralvodex.friendsclub.ui.core.utils.startActivitySafely
import ru.ralvodex.friendsclub.ui.core.utils.resolveColor
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.list.AccountBindingEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.model.AccountBindingModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.AccountBindingControllerBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.utils.PicassoTextViewTarget

/**
 * The controller is also its own AccountBindingScreen.View, so each intent the presenter
 * subscribes to is served by a method of this class reading the same events stream.
 */
class AccountBindingController :
    ScopedMviController<
                        AccountBindingScreen.ViewState,
                        AccountBindingScreen.View,
                        AccountBindingPresenter>(), AccountBindingScreen.View {

    /**
     * The dispatcher is given a reference back to this controller, and render reaches every helper
     * through that reference. A property initializer guarantees it is set before the first render.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher().also { it.accountBindingController = this }

    /**
     * Kept so that renderSearch can set its locked flag around its own setText and onDestroyView
     * can detach it. It is null until onRootViewCreated runs.
     */
    private var searchTextWatcher: LockableTextWatcherImpl? = null

    /**
     * Set to null in onDestroyView, so the safe call in renderBanksList skips list updates after
     * teardown.
     */
    private var epoxyController: AccountBindingEpoxyController? = null

    /**
     * Non-null only while the no-banks sheet is shown. Every render of that state dismisses the
     * old instance before it may build a new one.
     */
    private var noBanksDialog: SparBottomSheetDialog? = null

    /**
     * Reused across renders while the state stays visible. Only the title, the message and the
     * button progress are updated in place; the content models and the buttons are fixed when the
     * dialog is built.
     */
    private var informationDialog: SparBottomSheetDialog? = null

    /**
     * Rebuilt on every change of the error details state. A null state means no sheet.
     */
    private var errorDetailsDialog: SparBottomSheetDialog? = null

    /**
     * Replaced whenever a visible state arrives. The previous dialog loses its dismiss listener
     * before it is dismissed.
     */
    private var bindingBankDialog: AlertDialog? = null

    /**
     * The layout is inflated without attaching it to container. The result is read back through
     * the binding property by a cast.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        AccountBindingControllerBinding.inflate(inflater, container, false)

    /**
     * Every listener pushes into the same events instance that is handed to the epoxy controller,
     * so list row clicks and toolbar, search, error and button actions all travel one stream.
     */
    override fun onRootViewCreated(rootView: View) {
        epoxyController = AccountBindingEpoxyController(events)

        binding.toolbar.setNavigationOnClickListener { events.accept(BACK to Unit) }

        // Each edit sends the text together with the current selection as an IntRange. A caret at
        // position 5 gives 5..5, and a selection from 2 to 7 gives 2..7.
        binding.searchText.addTextChangedListener(LockableTextWatcherImpl { text ->
            events.accept(SEARCH_TEXT to AccountBindingScreen.SearchTextChange(
                text.toString(),
                binding.searchText.selectionStart..binding.searchText.selectionEnd
            ))
        }.also { searchTextWatcher = it })

        // Focus changes are pushed as SEARCH_FOCUS with the Boolean from the listener.
        binding.searchText.setOnFocusChangeListener { _, hasFocus ->
            events.accept(SEARCH_FOCUS to hasFocus)
        }
        binding.clearButton.setOnClickListener { events.accept(CLEAR_SEARCH to Unit) }

        // The description is hidden and the details button is shown. Close, details, retry and
        // support map to ERROR_CLOSE, ERROR_DETAILS, ERROR_TRY_AGAIN and CALL_US. Support shares
        // CALL_US with the details sheet's negative button, so both reach callUsClickIntent.
        binding.errorView.setDescriptionVisible(false)
        binding.errorView.setCloseButtonClickListener { events.accept(ERROR_CLOSE to Unit) }
        binding.errorView.setDetailsButtonVisible(true)
        binding.errorView.setDetailsButtonClickListener { events.accept(ERROR_DETAILS to Unit) }
        binding.errorView.setRetryButtonClickListener { events.accept(ERROR_TRY_AGAIN to Unit) }
        binding.errorView.setWriteToSupportButtonClickListener { events.accept(CALL_US to Unit) }

        // The field now holds the instance attached to the RecyclerView, and renderBanksList feeds
        // this one.
        epoxyController = AccountBindingEpoxyController(events).also { controller ->
            binding.recyclerView.setController(controller)
        }

        binding.noBankButton.setOnClickListener {
            // The dialog's text names the user's phone, taken from the last rendered profile.
            val phone = (stateHolder as AccountBindingScreen.ViewState?)?.profile?.phone.orEmpty()
            // When no state has been rendered yet, or the profile has no phone, an empty string is
            // sent.
            events.accept(NO_BANK to phone)
        }
    }

    // Renders everything on the first state, afterwards only the parts that changed
    override fun render(viewState: AccountBindingScreen.ViewState) {
        // stateHolder is replaced before any helper runs. Click handlers and
        // retryBanksLoadingIntent that read it while rendering therefore already see the new
        // state.
        val previousState = stateHolder as AccountBindingScreen.ViewState?
        stateHolder = viewState
        // target is this same controller, reached through the dispatcher's reference.
        val target = viewStateDispatcher.accountBindingController
        // With no previous state, every section is drawn so that the view matches the state
        // completely.
        if (previousState == null) {
            target.renderBanksList(viewState.banksListState)
            target.renderInformationDialog(viewState.informationDialogState)
            target.renderErrorView(viewState.bindingErrorDialogState)
            target.renderErrorDetailsDialog(viewState.bindingErrorDetailsDialogState)
            target.renderBindingBankDialog(viewState.bindingBankDialogState)
            target.renderSearch(viewState.searchState)
            target.renderNoBanksDialog(viewState.noBanksDialogState)
            target.renderTexts(viewState.textOnScreen)
            target.binding.accountScreenLoader.isVisible = viewState.isLoading
            target.renderNoBankButton(viewState.banksListState, viewState.bankLinkType)
            // A url in the first state is opened at once. The Boolean result from openUrl, true
            // when an activity took the intent, goes back as URL_OPENED.
            viewState.url?.let { url ->
                target.events.accept(Pair(URL_OPENED, target.openUrl(url)))
            }
            target.renderBanksLoading(viewState.isFundingLoading, viewState.isBankLinking)
            target.renderAccountBindingNotificationState(viewState.accountBindingNotificationState)
            return
        }
        // Each section is compared with equals, and the section is redrawn only when its value
        // differs from the previous one.
        if (viewState.banksListState != previousState.banksListState) {
            target.renderBanksList(viewState.banksListState)
        }
        if (viewState.informationDialogState != previousState.informationDialogState) {
            target.renderInformationDialog(viewState.informationDialogState)
        }
        if (viewState.bindingErrorDialogState != previousState.bindingErrorDialogState) {
            target.renderErrorView(viewState.bindingErrorDialogState)
        }
        if (viewState.bindingErrorDetailsDialogState != previousState.bindingErrorDetailsDialogState) {
            target.renderErrorDetailsDialog(viewState.bindingErrorDetailsDialogState)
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
        // The no-bank button depends on two fields, so a change to either one re-runs it. It runs
        // after renderBanksList, which also sets the button's visibility, so its stricter rule
        // decides. Example: a non-error list with a link type other than ME_2_ME is shown by
        // renderBanksList and then hidden here.
        if (viewState.banksListState != previousState.banksListState ||
            viewState.bankLinkType != previousState.bankLinkType
        ) {
            target.renderNoBankButton(viewState.banksListState, viewState.bankLinkType)
        }
        // The same url arriving again is not reopened. A change to null opens nothing.
        if (viewState.url != previousState.url) {
            viewState.url?.let { url ->
                target.events.accept(Pair(URL_OPENED, target.openUrl(url)))
            }
        }
        // The indicator depends on both flags, so a change to either one redraws it.
        if (viewState.isFundingLoading != previousState.isFundingLoading ||
            viewState.isBankLinking != previousState.isBankLinking
        ) {
            target.renderBanksLoading(viewState.isFundingLoading, viewState.isBankLinking)
        }
        if (viewState.accountBindingNotificationState != previousState.accountBindingNotificationState) {
            target.renderAccountBindingNotificationState(viewState.accountBindingNotificationState)
        }
    }

    /**
     * Supplies the bindings, the extra modules and the presenter class used to build the screen
     * scope. createPresenter later reads the presenter from screenScope.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    module.bind(PhoneFormatter::class.java).toInstance(PhoneFormatterImpl())
                    // activity!! requires the controller to be attached to an activity when the
                    // bindings are applied; otherwise it throws.
                    module.bind(PhoneCallManager::class.java).toInstance(AndroidPhoneCallManager(activity!!))
                }
            }

        // This is a getter, so each read builds a new list of new module instances.
        override val extraModules: List<Module> get() = listOf(
            DomainProfileModule(),
            DomainWalletModule(),
            DomainBankBindingModule(),
            WalletInterceptorModule(),
            BankBindingInterceptorModule(),
            WalletSettingsInterceptorModule(),
            DomainWalletSettingsModule(),
        )

        override val presenterClass: Class<*> = AccountBindingPresenter::class.java

        override fun getLayoutId(): Int = R.layout.account_binding_controller
    }

    /**
     * Casts the binding produced by createViewBinding. It is valid only while the view exists.
     */
    val binding: AccountBindingControllerBinding
        get() = viewBinding as AccountBindingControllerBinding

    private fun renderAccountBindingNotificationState(
        notification: SingleEvent<AccountBindingScreen.AccountBindingNotificationState?>?
    ) {
        // A null event means there is no notification. The content is read and then cleared on the
        // shared SingleEvent, so rendering the same instance again shows nothing.
        if (notification != null) {
            // the event is consumed only once
            val content = notification.content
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
                // Binding notifications get 5000 as the duration, and Error and Bound get 2000.
                // Every dismissal, whether by timeout, swipe or replacement, sends
                // NOTIFICATION_DISMISSED.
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
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        events.accept(Pair(NOTIFICATION_DISMISSED, Unit))
                    }
                }).show()
            }
        }
    }

    /**
     * The button is hidden for an Error result and shown otherwise. renderNoBankButton may then
     * narrow this further by link type.
     */
    private fun renderBanksList(banksListState: AccountBindingScreen.BanksListState) {
        binding.noBankButton.isVisible = banksListState.result !is AccountBindingScreen.BanksListState.Result.Error

        epoxyController?.setData(banksListState)
    }

    //region render methods

    private fun renderInformationDialog(informationDialogState: AccountBindingScreen.InformationDialogState) {
        // The list of models is built on every visible render, but it is used only when a new
        // dialog is created.
        if (informationDialogState.isVisible) {
            val models = mutableListOf<EpoxyModel<*>>()
            // BankInfo adds a spacer and a bank header row and selects orientation 1. Instruction
            // adds no models and selects 0.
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
            // A dialog is built only when none exists. While one is showing, later visible states
            // change only the title, the text of the R.id.message view and the primary button's
            // progress. A new content type, image, buttons or instruction URL take effect only
            // after the dialog is dismissed and built again.
            when (informationDialog) {
                null ->
                    informationDialog = SparBottomSheetDialog.Builder(activity!!).apply {
                        title = informationDialogState.title
                        setDescription(informationDialogState.description)
                        setContentModels(models)
                        orientation = dialogOrientation
                        // The neutral button sends the instructionUrl captured when the dialog was
                        // built.
                        neutralButton = informationDialogState.infoButtonTitle to View.OnClickListener {
                            events.accept(INSTRUCTION to informationDialogState.instructionUrl)
                        }
                        setPositiveButtonText(informationDialogState.positiveButtonText) {
                            events.accept(DIALOG_BUTTON to Unit)
                        }
                    }.build().apply {
                        show()

                        // The listener is attached after show. Any later dismissal sends
                        // DIALOG_DISMISSED.
                        setOnDismissListener { events.accept(DIALOG_DISMISSED to Unit) }
                    }
                else -> informationDialog?.apply {
                    titleView.text = informationDialogState.title
                    findViewById<MaterialTextView>(R.id.message)?.text = informationDialogState.description
                    primaryButton?.showProgress = informationDialogState.showProgress
                }
            }
        } else {
            // A dismiss triggered by the state also fires the dismiss listener, so the presenter
            // receives DIALOG_DISMISSED here too.
            informationDialog?.dismiss()
            informationDialog = null
        }
    }

    /**
     * Any change dismisses the current sheet first, which sends ERROR_DETAILS_CLOSED for it. A
     * non-null state then builds and shows a new sheet.
     */
    private fun renderErrorDetailsDialog(state: AccountBindingScreen.ErrorDetailsDialogState?) {
        errorDetailsDialog?.dismiss()
        errorDetailsDialog = when (state) {
            null -> null
            else -> SparBottomSheetDialog.Builder(activity!!).apply {
                setDescription(state.description)
                setPositiveButtonText(state.positiveText) {
                    events.accept(ERROR_TRY_AGAIN to Unit)
                }
                setNegativeButtonText(state.negativeText) {
                    events.accept(CALL_US to Unit)
                }
            }.build().apply {
                // The listener is set before show, so every dismissal of this sheet, including the
                // one at the start of the next render, is reported.
                setOnDismissListener { events.accept(ERROR_DETAILS_CLOSED to Unit) }
                show()
            }
        }
    }

    /**
     * Dismissing the old sheet fires its listener and sends NO_BANK_DIALOG_DISMISSED. A visible
     * state then builds a fresh sheet.
     */
    private fun renderNoBanksDialog(noBanksDialogState: AccountBindingScreen.NoBanksDialogState) {
        noBanksDialog?.dismiss()
        noBanksDialog = when (noBanksDialogState.isVisible) {
            true -> {
                SparBottomSheetDialog.Builder(activity!!).apply {
                    title = noBanksDialogState.title
                    // The description is passed to buildBulletListWithDefaults together with the
                    // gray_700 color and pixel sizes read from size_4 and size_6.
                    setDescription(buildBulletListWithDefaults(
                        noBanksDialogState.description,
                        resolveColor(activity!!, R.color.gray_700),
                        resources!!.getDimensionPixelSize(R.dimen.size_4),
                        resources!!.getDimensionPixelSize(R.dimen.size_6)
                    ))
                    // The button and the dismiss listener send the same key, so the presenter
                    // handles both the same way.
                    setNegativeButtonText(noBanksDialogState.buttonTitle) {
                        events.accept(NO_BANK_DIALOG_DISMISSED to Unit)
                    }
                }.build().apply {
                    show()

                    setOnDismissListener { events.accept(NO_BANK_DIALOG_DISMISSED to Unit) }
                }
            }
            else -> null
        }
    }

    /**
     * Each visible state builds a new dialog. setCancelable(false) stops back presses and outside
     * touches from cancelling it. The positive button sends the bank only when the state holds
     * one.
     */
    private fun renderBindingBankDialog(bindingBankDialogState: AccountBindingScreen.BindingBankDialogState) {
        if (bindingBankDialogState.isVisible) {
            val dialog = createAlertDialogBuilder(activity!!)
                .setMessage(bindingBankDialogState.dialogText)
                .setPositiveButton(bindingBankDialogState.positiveButton) { _, _ ->
                    bindingBankDialogState.bank?.let { events.accept(BINDING_DIALOG_POSITIVE to it) }
                }
                .setNegativeButton(bindingBankDialogState.negativeButton) { _, _ ->
                    events.accept(BINDING_DIALOG_CANCELED to Unit)
                }
                .setOnDismissListener { events.accept(BINDING_DIALOG_DISMISSED to Unit) }
                .setCancelable(false)
                .create()
            // The old dialog's listener is cleared first, so replacing it sends no
            // BINDING_DIALOG_DISMISSED for the dialog being swapped out.
            bindingBankDialog?.apply {
                setOnDismissListener(null)
                dismiss()
            }
            bindingBankDialog = dialog
            dialog.show()
            return
        }
        // This path keeps the listener, so hiding the dialog through the state does send
        // BINDING_DIALOG_DISMISSED.
        bindingBankDialog?.dismiss()
        bindingBankDialog = null
    }

    /**
     * A null button text leaves the previous text on that button.
     */
    private fun renderErrorView(bindingErrorDialogState: ErrorDialogState) {
        binding.errorView.apply {
            isVisible = bindingErrorDialogState.isVisible
            setTitle(bindingErrorDialogState.title)
            setDescription(bindingErrorDialogState.description)
            bindingErrorDialogState.detailsButtonText?.let {
                setDetailsButtonText(it)
            }
            bindingErrorDialogState.retryButtonText?.let {
                setRetryButtonText(it)
            }
            bindingErrorDialogState.writeToSupportButtonText?.let {
                setWriteToSupportButtonText(it)
            }
            // The error view's content children are replaced and are not restored here, so later
            // states without bankUrlToName keep the label.
            bindingErrorDialogState.bankUrlToName?.let { (url, name) ->
                // Replaces the error view content with a bank name label carrying the bank logo
                val parentLayout = getContentView() as ViewGroup
                val inflater = LayoutInflater.from(context)
                val textView =
                    inflater.inflate(R.layout.main_error_with_link_view, parentLayout, false) as MaterialTextView

                // FrameLayout params centre the label. The top padding is set from size_12, and
                // the other sides keep the layout's own padding.
                textView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                val topPadding = resources.getDimensionPixelSize(R.dimen.size_12)
                textView.setPadding(
                    textView.paddingLeft,
                    topPadding,
                    textView.paddingRight,
                    textView.paddingBottom
                )

                parentLayout.removeAllViews()
                parentLayout.addView(textView)

                textView.text = name
                // A blank URL becomes null. Picasso makes no request for a null path and shows the
                // placeholder instead.
                Picasso.get()
                    .load(url?.nullIfBlank())
                    .transform(ResizeTransformation())
                    .placeholder(R.drawable.ic_bank_placeholder)
                    .into(PicassoTextViewTarget(textView))
            }
        }
    }

    /**
     * The indicator is shown when either flag is true, for example true and false gives visible.
     */
    private fun renderBanksLoading(isBanksLoading: Boolean, isBankLinking: Boolean) {
        binding.banksLoadingIndicator.isVisible = isBanksLoading || isBankLinking
    }

    /**
     * The watcher is locked while the text and selection are written, so these programmatic edits
     * are set apart from user typing.
     */
    private fun renderSearch(searchState: AccountBindingScreen.SearchState) {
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
        // A null timeRemaining hides the label instead of clearing its text.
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

    /**
     * Back is always consumed and forwarded as BACK, so the presenter decides on navigation.
     */
    override fun handleBack(): Boolean {
        events.accept(Pair(BACK, Unit))
        return true
    }

    /**
     * ATTACHED is sent on every attach, not only the first.
     */
    override fun onAttach(view: View) {
        events.accept(Pair(ATTACHED, Unit))
    }

    //endregion

    //region provide dependencies methods

    override fun createPresenter(): AccountBindingPresenter =
        screenScope!!.getInstance(AccountBindingPresenter::class.java)

    //endregion

    override fun onDestroyView(view: View) {
        // The dialogs are dismissed with their listeners still set, so their dismiss events still
        // enter the stream during teardown.
        epoxyController = null
        noBanksDialog?.dismiss()
        noBanksDialog = null
        informationDialog?.dismiss()
        informationDialog = null
        errorDetailsDialog?.dismiss()
        errorDetailsDialog = null
        bindingBankDialog?.dismiss()
        bindingBankDialog = null
        // The watcher is removed before super.onDestroyView, while binding can still be read.
        searchTextWatcher?.also {
            binding.searchText.removeTextChangedListener(it)
        }
        super.onDestroyView(view)
    }

    /**
     * Opens the bank's page outside the app; false when no activity could take it.
     */
    private fun openUrl(url: String): Boolean =
        activity?.startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url))) ?: false

    /**
     * Each intent selects the pairs with one key from events. filterMapByIndex passes the payload
     * on, and filterEvents is used for Unit payloads.
     */
    override fun bankClickIntent(): Observable<Bank> = events.filterMapByIndex(BANK_CLICK)

    override fun callUsClickIntent(): Observable<Unit> = events.filterEvents(CALL_US)

    override fun errorDetailsClickIntent(): Observable<Unit> = events.filterEvents(ERROR_DETAILS)

    /**
     * Each retry is mapped to the last rendered link type. ME_2_ME is used when no state has been
     * rendered yet.
     */
    override fun retryBanksLoadingIntent(): Observable<BankLinkType> = events.filterEvents(RETRY_BANKS)
        .map { (stateHolder as AccountBindingScreen.ViewState?)?.bankLinkType ?: BankLinkType.ME_2_ME }

    override fun clearSearchFieldIntent(): Observable<Unit> = events.filterEvents(CLEAR_SEARCH)

    override fun dialogDismissIntent(): Observable<Unit> = events.filterEvents(DIALOG_DISMISSED)

    override fun instructionClickIntent(): Observable<String> = events.filterMapByIndex(INSTRUCTION)

    /**
     * This emits on every dismissal of the binding dialog. AlertDialog buttons dismiss the dialog,
     * so a positive or negative press is followed by this event as well.
     */
    override fun bindingBankDialogNegativeButtonIntent(): Observable<Unit> = events.filterEvents(BINDING_DIALOG_DISMISSED)

    override fun bindingBankDialogPositiveButtonIntent(): Observable<Bank> = events.filterMapByIndex(BINDING_DIALOG_POSITIVE)

    override fun errorDialogCloseIntent(): Observable<Unit> = events.filterEvents(ERROR_CLOSE)

    override fun errorDialogTryAgainIntent(): Observable<Unit> = events.filterEvents(ERROR_TRY_AGAIN)

    override fun dialogButtonClickIntent(): Observable<Unit> = events.filterEvents(DIALOG_BUTTON)

    override fun noBankDialogDismissIntent(): Observable<Unit> = events.filterEvents(NO_BANK_DIALOG_DISMISSED)

    override fun bankNotificationDismissIntent(): Observable<Unit> = events.filterEvents(NOTIFICATION_DISMISSED)

    override fun checkLinkageStatusIntent(): Observable<Int> = events.filterMapByIndex(CHECK_LINKAGE)

    override fun errorDetailsCloseIntent(): Observable<Unit> = events.filterEvents(ERROR_DETAILS_CLOSED)

    override fun searchTextChangeIntent(): Observable<AccountBindingScreen.SearchTextChange> = events.filterMapByIndex(SEARCH_TEXT)

    override fun bindingBankDialogCanceledIntent(): Observable<Unit> = events.filterEvents(BINDING_DIALOG_CANCELED)

    /**
     * Carries true when openUrl found an activity for the url, and false when it found none or
     * there was no activity.
     */
    override fun urlOpenedIntent(): Observable<Boolean> = events.filterMapByIndex(URL_OPENED)

    override fun toFundingIntent(): Observable<Bank> = events.filterMapByIndex(TO_FUNDING)

    override fun bankTypeClickIntent(): Observable<BankLinkType> = events.filterMapByIndex(BANK_TYPE)

    /**
     * Carries the phone read from the last rendered profile, which can be an empty string.
     */
    override fun noBankButtonClickIntent(): Observable<String> = events.filterMapByIndex(NO_BANK)

    override fun screenAttachedIntent(): Observable<Unit> = events.filterEvents(ATTACHED)

    override fun navigationBackIntent(): Observable<Unit> = events.filterEvents(BACK)

    /**
     * Each intent filters by key alone, so every key must be unique; two equal values would send
     * one action to two intents.
     */
    companion object {
        // 1003 and 1006 are sent by AccountBindingEpoxyController's rows
        const val BANK_CLICK = 1003
        const val RETRY_BANKS = 1006
        const val BACK = 1011
        const val ATTACHED = 1017
        const val URL_OPENED = 1020
        const val NOTIFICATION_DISMISSED = 1021
        const val SEARCH_TEXT = 1030
        const val SEARCH_FOCUS = 1031
        const val CLEAR_SEARCH = 1032
        const val ERROR_CLOSE = 1033
        const val ERROR_DETAILS = 1034
        const val ERROR_TRY_AGAIN = 1035
        const val CALL_US = 1036
        const val NO_BANK = 1037
        const val INSTRUCTION = 1038
        const val DIALOG_BUTTON = 1039
        const val DIALOG_DISMISSED = 1040
        const val ERROR_DETAILS_CLOSED = 1041
        const val NO_BANK_DIALOG_DISMISSED = 1042
        const val BINDING_DIALOG_POSITIVE = 1043
        const val BINDING_DIALOG_CANCELED = 1044
        const val BINDING_DIALOG_DISMISSED = 1045
        const val CHECK_LINKAGE = 1046
        const val TO_FUNDING = 1047
        const val BANK_TYPE = 1048
    }
}
