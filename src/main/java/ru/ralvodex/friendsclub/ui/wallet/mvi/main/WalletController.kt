/*
 * Drives the wallet screen: it inflates the layout, wires clicks to a shared events stream and
 * draws each view state the presenter sends. Clicks are pushed into events as a pair of an integer
 * code and a payload. The intent methods at the end turn each code back into the typed stream the
 * presenter subscribes to, and list clicks come straight from WalletEpoxyController. render
 * compares each new state with the previous one so that dialogs, snackbars, intents and list
 * rebuilds happen only when their part of the state changes. One-shot parts are wrapped in
 * SingleEvent and are emptied once they have been handled.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.CarouselModel_
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.snackbar.Snackbar
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.wallet.MessageServer
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationType
import ru.ralvodex.friendsclub.domain.entities.wallet.Snack
import ru.ralvodex.friendsclub.domain.entities.wallet.UpReadState
import ru.ralvodex.friendsclub.ui.core.common.UiSnack
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainBankBindingModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletHistoryModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletSettingsModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.BankBindingInterceptorModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletHistoryInterceptorModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletInterceptorModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletSettingsInterceptorModule
import ru.ralvodex.friendsclub.ui.core.epoxy.decorator.MarginIgnoreDecorator
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.buildBulletList
import ru.ralvodex.friendsclub.ui.core.utils.resolveColor
import ru.ralvodex.friendsclub.ui.core.utils.makeSnackbar
import ru.ralvodex.friendsclub.ui.core.utils.showOptionsDialog
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog.ReferralBottomSheetDialog
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.BackdropType
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.DialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.WalletControllerBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.models.KdPayRegistrationProgressModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.models.WalletErrorModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.models.WalletUnavailableModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.WalletEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.dialog.OperationBottomSheetDialog
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.dialog.OperationDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.dialog.createOperationDialog
import toothpick.config.Module

/**
 * Acts as both the controller and the WalletScreen.View its own presenter reads intents from, so
 * each intent method here is a stream of user actions and render is the only way state reaches the
 * views.
 */
class WalletController : ScopedMviController<WalletScreen.ViewState, WalletScreen.View, WalletPresenter>(), WalletScreen.View {

    /**
     * Set in onRootViewCreated; render and the intent methods that read it must not run before
     * that, or the lateinit access throws.
     */
    lateinit var epoxyController: WalletEpoxyController
    /**
     * The dialogs that are on screen, held so that a later render can dismiss or replace them and
     * onDestroyView can close them along with the view.
     */
    private var referralDialog: ReferralBottomSheetDialog? = null
    private var sparDialog: SparBottomSheetDialog? = null
    private var operationDialog: OperationBottomSheetDialog? = null

    /**
     * Casts the base class's viewBinding, which is the WalletControllerBinding returned by
     * createViewBinding, so it is only valid while that view exists.
     */
    val binding
        get() = this.viewBinding as WalletControllerBinding

    override fun createPresenter(): WalletPresenter {
        // Takes the presenter from the screen's toothpick scope, so screenScope must already be
        // set up here or the !! throws.
        return screenScope!!.getInstance(WalletPresenter::class.java)
    }

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val presenterClass: Class<*>
            get() = WalletPresenter::class.java

        // Builds a new list on each read; these modules are added to the screen scope so that the
        // presenter's wallet, history, settings, bank binding and profile dependencies can be
        // resolved.
        override val extraModules: List<Module>
            get() = listOf(
                DomainWalletModule(),
                DomainWalletHistoryModule(),
                DomainWalletSettingsModule(),
                DomainBankBindingModule(),
                DomainProfileModule(),
                WalletInterceptorModule(),
                WalletHistoryInterceptorModule(),
                WalletSettingsInterceptorModule(),
                BankBindingInterceptorModule()
            )

        override fun getLayoutId(): Int = R.layout.wallet_controller
    }

    /**
     * Returning true consumes the back press, so leaving the screen is up to the presenter, which
     * gets code 1001, the same code the toolbar's navigation button sends.
     */
    override fun handleBack(): Boolean {
        events.accept(1001 to Unit)
        return true
    }

    /**
     * Sends code 1009 on every attach, so the presenter's attachIntent fires again each time the
     * screen returns to the foreground.
     */
    override fun onAttach(view: View) {
        events.accept(1009 to Unit)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return WalletControllerBinding.inflate(inflater, container, false)
    }

    /**
     * Hooks the static views to event codes and sets up the list; it runs before any render, which
     * needs epoxyController to exist.
     */
    override fun onRootViewCreated(rootView: View) {
        binding.toolbar.setNavigationOnClickListener {
            events.accept(1001 to Unit)
        }

        binding.settings.setOnClickListener {
            events.accept(1002 to Unit)
        }

        // The small spacing is read once and given to the item decoration below.
        val marginSize = resources!!.getDimensionPixelSize(R.dimen.spec_spacing_small)
        epoxyController = WalletEpoxyController(resources!!)
        binding.walletList.setController(epoxyController)
        epoxyController.addModelBuildListener {
            // Всегда скроллим наверх, когда список обновляется
            binding.walletList.layoutManager?.run {
                scrollToPosition(0)
            }

        }
        // The decoration gets the small margin and the carousel, wallet error, wallet unavailable
        // and KD pay registration progress model classes.
        binding.walletList.addItemDecoration(
            MarginIgnoreDecorator(
                marginSize,
                CarouselModel_::class,
                WalletErrorModelViewModel_::class,
                WalletUnavailableModelViewModel_::class,
                KdPayRegistrationProgressModelViewModel_::class
            )
        )
        // With no item animator, list rebuilds swap items without change animations, which also
        // fits the jump back to the top after every build.
        binding.walletList.itemAnimator = null

        binding.swipeRefreshWallet.setColorSchemeResources(R.color.primary)
        // A pull to refresh sends 1003, the same code as the positive button of the bad-server
        // message, so both reach refreshIntent.
        binding.swipeRefreshWallet.setOnRefreshListener {
            events.accept(1003 to Unit)
        }
    }

    /**
     * Applies a view state; stateHolder is read as the state drawn last, and it is null only
     * before the first render.
     */
    override fun render(viewState: WalletScreen.ViewState) {
        val previousState = stateHolder as WalletScreen.ViewState?
        if (previousState == null) {
            with(viewState) {
                epoxyController.setData(walletListState)
                renderBadServer(badServerMessage)
                renderUpreadDialog(upreadDialogState)
                renderToolbar(toolbar)
                renderError(errorDialog)
                showSnackbar(snackBar)
                binding.swipeRefreshWallet.isRefreshing = isRefreshing
                renderAccountBindingNotificationState(accountBindingNotification)
                openUrl(url)
                showDialogList(snacks)
                renderReferralDialog(referralDialogState, isLoading)
                shareText(shareText)
                renderCopyToClipboard(copyToClipboard)
                binding.toolbarBalanceView.isVisible = isToolbarBalanceVisible
                renderBalance(balanceState)
                renderOperationDialog(operationDialogState)
                binding.sbpFooter.isVisible = showMainWallet
                renderSbpFooterVisibility(sbpSlideUp)
                // On the first render the list scrolls up only if scrollToTop is already true.
                if (scrollToTop) binding.walletList.layoutManager?.scrollToPosition(0)
                renderTextOnScreen(textOnScreen)
            }
        } else {
            // Kept apart because the referral dialog depends on both its own state and the loading
            // flag.
            val oldIsLoading = previousState.isLoading

            with(viewState) {
                // list
                if (walletListState != previousState.walletListState) {
                    epoxyController.setData(walletListState)
                }

                // server
                if (badServerMessage != previousState.badServerMessage) {
                    renderBadServer(badServerMessage)
                }

                // upread
                if (upreadDialogState != previousState.upreadDialogState) {
                    renderUpreadDialog(upreadDialogState)
                }

                // toolbar
                if (toolbar != previousState.toolbar) {
                    renderToolbar(toolbar)
                }

                // error
                if (errorDialog != previousState.errorDialog) {
                    renderError(errorDialog)
                }

                //snackbar
                if (snackBar != previousState.snackBar) {
                    showSnackbar(snackBar)
                }

                // is refreshing
                if (isRefreshing != previousState.isRefreshing) {
                    binding.swipeRefreshWallet.isRefreshing = isRefreshing
                }

                // binding
                if (accountBindingNotification != previousState.accountBindingNotification) {
                    renderAccountBindingNotificationState(accountBindingNotification)
                }

                // wallet home url
                if (url != previousState.url) {
                    openUrl(url)
                }

                // server dialog message
                if (snacks != previousState.snacks) {
                    showDialogList(snacks)
                }

                // referral dialog
                if (referralDialogState != previousState.referralDialogState || isLoading != oldIsLoading) {
                    renderReferralDialog(referralDialogState, isLoading)
                }

                // share text
                if (shareText != previousState.shareText) {
                    shareText(shareText)
                }

                // copy to clipboard
                if (copyToClipboard != previousState.copyToClipboard) {
                    renderCopyToClipboard(copyToClipboard)
                }

                // toolbar balanceState visibility
                if (isToolbarBalanceVisible != previousState.isToolbarBalanceVisible) {
                    binding.toolbarBalanceView.isVisible = isToolbarBalanceVisible
                }

                // balanceState
                if (balanceState != previousState.balanceState) renderBalance(balanceState)

                // operation dialog
                if (operationDialogState != previousState.operationDialogState) {
                    renderOperationDialog(operationDialogState)
                }

                // sbp visibility
                if (showMainWallet != previousState.showMainWallet) {
                    binding.sbpFooter.isVisible = showMainWallet
                }

                // sbpFooterVisibility
                if (sbpSlideUp != previousState.sbpSlideUp) {
                    renderSbpFooterVisibility(sbpSlideUp)
                }

                // scrollToTop
                if (scrollToTop != previousState.scrollToTop) {
                    if (scrollToTop) binding.walletList.layoutManager?.scrollToPosition(0)
                }

                if (textOnScreen != previousState.textOnScreen) {
                    renderTextOnScreen(textOnScreen)
                }
            }
        }
    }

    /**
     * Blanks the toolbar title and shows the settings button for any toolbar state.
     */
    private fun renderToolbar(toolbarState: WalletScreen.ToolbarState) {
        binding.toolbar.title = ""
        binding.settings.isVisible = true
    }

    /**
     * Shows either the list or the error view, never both; the title, description and button
     * listeners are set only while the error is visible.
     */
    private fun renderError(errorState: ErrorDialogState) {
        binding.walletList.isVisible = !errorState.isVisible
        binding.errorView.isVisible = errorState.isVisible

        if (errorState.isVisible) {
            binding.errorView.setTitle(errorState.title)
            binding.errorView.setDescription(errorState.description)
            // Retry, write-to-support and close send 1004, 1005 and 1006, and a later visible
            // state sets these listeners again.
            binding.errorView.setRetryButtonClickListener {
                events.accept(1004 to Unit)
            }
            binding.errorView.setWriteToSupportButtonClickListener {
                events.accept(1005 to Unit)
            }
            binding.errorView.setCloseButtonClickListener {
                events.accept(1006 to Unit)
            }
        }

    }

    /**
     * The message is shown only when the state carries a badServer entry, and a null server or a
     * null badServer hides it.
     */
    private fun renderBadServer(server: MessageServer?) {
        binding.badServerMessage.isVisible = server?.badServer != null
        server?.badServer?.let { badServer ->
            binding.badServerMessage.setTitle(badServer.title)
            binding.badServerMessage.setDescription(badServer.description)
            binding.badServerMessage.setPositiveClickListener { events.accept(1003 to Unit) }
        }
    }

    /**
     * Always dismisses the current sheet first and builds a new one only for a visible state, so a
     * changed state replaces the dialog rather than updating it.
     */
    private fun renderUpreadDialog(upreadDialogState: DialogState) {
        // Dismissing a dialog that is still open fires its dismiss listener, which sends 1008 for
        // the dialog being replaced.
        sparDialog?.dismiss()
        sparDialog = null
        if (upreadDialogState.isVisible) {
            val builder = SparBottomSheetDialog.Builder(activity!!)
            builder.title = upreadDialogState.title
            // DOTS and CIRCLE render the description as a bullet list in the primary color,
            // DOTS_CHECKED_FIRST uses check_green bullets, and any other backdrop keeps the plain
            // description.
            when (upreadDialogState.backdropType) {
                BackdropType.DOTS, BackdropType.CIRCLE -> {
                    val description = upreadDialogState.description.buildBulletList(
                        bulletColor = resolveColor(activity!!, R.color.primary),
                        bulletRadius = resources!!.getDimensionPixelSize(R.dimen.spec_spacing_small),
                        gapWidth = resources!!.getDimensionPixelSize(R.dimen.spec_spacing_medium)
                    )
                    builder.setDescription(description)
                }
                BackdropType.DOTS_CHECKED_FIRST -> {
                    val description = upreadDialogState.description.buildBulletList(
                        bulletColor = ContextCompat.getColor(activity!!, R.color.check_green),
                        bulletRadius = resources!!.getDimensionPixelSize(R.dimen.spec_spacing_small),
                        gapWidth = resources!!.getDimensionPixelSize(R.dimen.spec_spacing_medium)
                    )

                    builder.setDescription(description)
                }
                else -> {
                    builder.setDescription(upreadDialogState.description)
                }
            }
            // The positive button is added only when buttonTitle is non-null, and a tap sends 1015
            // with the dialog's UpReadState.
            upreadDialogState.buttonTitle?.let { buttonTitle ->
                builder.setPositiveButtonText(
                    positiveTitle = buttonTitle,
                    btnListener = { events.accept(1015 to upreadDialogState.upReadState) }
                )
            }
            // Every way the sheet closes, including a tap outside it, sends 1008, which reaches
            // upreadDialogDismissIntent.
            builder.build()
                .apply {
                    setOnDismissListener {
                        events.accept(1008 to Unit)
                    }
                    show()
                    sparDialog = this
                }
        }
    }

    /**
     * Shows the referral dialog for a non-null state once loading has ended.
     */
    private fun renderReferralDialog(
        referralDialogState: WalletScreen.ReferralDialogState?,
        isLoading: Boolean
    ) {
        // While loading, nothing happens, so the dialog on screen stays as it is; when not
        // loading, the old dialog is dismissed and a new one is shown only if the state is
        // non-null.
        if (!isLoading) {
            referralDialog?.dismiss()
            if (referralDialogState != null) {
                // The link's copy and share actions send 1010 and 1011 with the link, and neither
                // sends anything when referralLink is null; the third callback sends 1012.
                ReferralBottomSheetDialog(
                    activity!!,
                    referralDialogState.title,
                    referralDialogState.description,
                    referralDialogState.positiveButtonText,
                    referralDialogState.negativeButtonText,
                    R.drawable.ic_referral,
                    referralDialogState.referralLink,
                    false,
                    R.style.ReferralBottomSheetDialog,
                    referralDialogState.codeDescription,
                    { referralDialogState.referralLink?.let { events.accept(1010 to it) } },
                    { referralDialogState.referralLink?.let { events.accept(1011 to it) } },
                    { events.accept(1012 to Unit) }
                ).apply {
                    // Closing this dialog sends 1008, the same code as the upread sheet's dismiss
                    // listener.
                    setOnDismissListener {
                        events.accept(1008 to Unit)
                    }
                    show()
                    referralDialog = this
                }
            }
        }
    }

    /**
     * Copies a link to the system clipboard, using textSnack as the clip label and as the snackbar
     * message.
     */
    private fun renderCopyToClipboard(copyToClipboardData: SingleEvent<WalletScreen.CopyToClipboardData>?) {
        if (copyToClipboardData != null) {
            val content = copyToClipboardData.content
            // Emptying the SingleEvent before use means that a later render holding the same
            // wrapper copies nothing.
            copyToClipboardData.content = null
            content?.also { copyData ->
                val clipboard = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(copyData.textSnack, copyData.link)
                clipboard.setPrimaryClip(clip)

                val textId = copyData.textSnack

                // While a referral dialog object is held, the snackbar is anchored to that
                // dialog's content view so it shows above the sheet; otherwise it uses this
                // controller's view.
                val contentView = referralDialog?.findViewById<View>(android.R.id.content) ?: view!!

                makeSnackbar(
                    message = textId.toString(),
                    anchorView = contentView,
                    iconRes = R.drawable.snack_ok,
                    backgroundColor = resolveColor(activity!!, R.color.spec_text_on_dark)
                ).show()
            }
        }
    }

    /**
     * Writes the balance with a comma as decimal separator followed by the currency, for example a
     * balance printed as 1250.5 becomes "1250,5" and then a space and the currency; a null state
     * leaves the old text.
     */
    private fun renderBalance(balanceState: WalletScreen.BalanceState?) {
        if (balanceState != null) {
            val operationsSum = balanceState.balance.toString().replace('.',',') + " ${balanceState.currency}"
            binding.walletToolbarBalanceValueText.text = operationsSum
        }
    }

    /**
     * Sets the toolbar title to null and fills the SBP footer text and the toolbar balance label
     * from the state.
     */
    private fun renderTextOnScreen(textOnScreen: WalletScreen.TextOnScreen) {
        binding.toolbar.title = null
        binding.sbpFooter.setSbpText(textOnScreen.sbp)
        binding.walletToolbarBalance.text = textOnScreen.toolbarBalance
    }

    /**
     * Shows a one-shot snackbar whose icon and background follow the binding type: success and
     * green for Bound, warning and orange for Binding, danger and red for Error.
     */
    private fun renderAccountBindingNotificationState(
        accountBindingNotificationState: SingleEvent<WalletScreen.AccountBindingNotificationState>?
    ) {
        if (accountBindingNotificationState != null) {
            val content = accountBindingNotificationState.content
            // The content is cleared before use, so the same notification is not shown twice when
            // the state is rendered again.
            accountBindingNotificationState.content = null
            content?.also { state ->
                val (icon, color) = when (state.type) {
                    is WalletScreen.AccountBindingNotificationState.Type.Bound -> Pair(R.drawable.snack_success, resolveColor(activity!!, R.color.confirm_green))
                    is WalletScreen.AccountBindingNotificationState.Type.Binding -> Pair(R.drawable.snack_warning, resolveColor(activity!!, R.color.warning_orange))
                    is WalletScreen.AccountBindingNotificationState.Type.Error -> Pair(R.drawable.snack_danger, resolveColor(activity!!, R.color.danger_red))
                }
                // Binding gets a duration of 5000 and the other types get 2000; when the snackbar
                // is dismissed it sends 1007.
                val duration = if (state.type is WalletScreen.AccountBindingNotificationState.Type.Binding) 5000 else 2000
                makeSnackbar(
                    message = state.title,
                    duration = duration,
                    maxLines = 3,
                    iconRes = icon,
                    backgroundColor = color,
                    onDismiss = { events.accept(1007 to Unit) }
                )
                    .show()
            }
        }
    }

    /**
     * Shows the snack list once in an options dialog, clearing the SingleEvent first, and sends
     * 1019 with each snack that is closed.
     */
    private fun showDialogList(dialogs: SingleEvent<List<UiSnack>>?) {
        if (dialogs != null) {
            val content = dialogs.content
            dialogs.content = null
            content?.also { dialogList ->
                showOptionsDialog(
                    dialogList,
                    view
                ) { closedDialog -> events.accept(1019 to closedDialog) }
            }
        }
    }

    /**
     * Shows the snackbar and then sends 1013 so that the presenter can clear it; a null state does
     * nothing, so after clearing the next render shows nothing.
     */
    private fun showSnackbar(snackbarState: WalletScreen.SnackbarState?) {
        snackbarState?.also {
            val textId = it.message
            makeSnackbar(
                message = textId,
                maxLines = 3,
                iconRes = it.icon,
                backgroundColor = resolveColor(activity!!, R.color.success)
            )
                .show()
            events.accept(1013 to Unit)
        }
    }

    /**
     * Opens the system share chooser with the text as plain-text EXTRA_TEXT, once per SingleEvent.
     */
    private fun shareText(shareText: SingleEvent<CharSequence>?) {
        if (shareText != null) {
            val content = shareText.content
            shareText.content = null
            content?.also {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, it)
                }
                startActivity(Intent.createChooser(shareIntent, resources!!.getString(R.string.share_invite_news)))
            }
        }
    }

    /**
     * Opens the URL in another app only if at least one activity matches the ACTION_VIEW intent,
     * so an unhandled link is dropped instead of crashing.
     */
    private fun openUrl(linkUrl: String?) {
        linkUrl?.also {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val activities = activity!!.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            val isInstalled = activities.isNotEmpty()
            if (isInstalled) {
                activity!!.startActivity(intent)
            }
        }
        // Sent whether or not a URL was opened, even for null, so the presenter's clearUrlIntent
        // fires on every change of url.
        events.accept(1014 to Unit)
    }

    /**
     * A null value leaves the footer where it is; true slides it up and false slides it down.
     */
    private fun renderSbpFooterVisibility(sbpSlideUp: Boolean?) {
        sbpSlideUp?.also {
            val layoutParams = binding.sbpFooter.layoutParams
            // The slide works only when the footer sits in a CoordinatorLayout with a
            // HideBottomViewOnScrollBehavior, and otherwise the method returns without moving it.
            if (layoutParams !is CoordinatorLayout.LayoutParams) return
            @Suppress("UNCHECKED_CAST")
            val behavior = layoutParams.behavior as? HideBottomViewOnScrollBehavior<View> ?: return
            when {
                it -> behavior.slideUp(binding.sbpFooter)
                else -> behavior.slideDown(binding.sbpFooter)
            }
        }
    }

    /**
     * A null state dismisses and forgets the dialog; otherwise the current dialog is passed to
     * createOperationDialog and whatever it returns is stored.
     */
    private fun renderOperationDialog(operationDialogState: OperationDialogState?) {
        operationDialog = if (operationDialogState == null) {
            operationDialog?.dismiss()
            null
        } else {
            // A retry sends the id and type of the operation to load again.
            operationDialogState.createOperationDialog(
                activity!!,
                operationDialog,
                { events.accept(1020 to Unit) },
                { state ->
                    when (state) {
                        is OperationDialogState.Loading -> state.id to state.type
                        is OperationDialogState.Error -> state.id to state.type
                        else -> state.operation?.let { it.id to it.operationType }
                    }?.let { events.accept(1017 to it) }
                }
            )
        }
    }

    /**
     * Each intent below picks out the events of one code; codes 1001 to 1020 are sent by the click
     * handlers and render helpers above.
     */
    override fun backPressIntent(): Observable<Unit> = events.filterEvents(1001)

    override fun settingsIntent(): Observable<Unit> = events.filterEvents(1002)

    override fun refreshIntent(): Observable<Unit> = events.filterEvents(1003)

    /** The error view's retry, and the retry of the wallet error item in the list. */
    override fun tryAgainIntent(): Observable<Unit> =
        Observable.merge(events.filterEvents(1004), epoxyController.onWalletError())

    override fun supportIntent(): Observable<Unit> = events.filterEvents(1005)

    override fun errorCloseIntent(): Observable<Unit> = events.filterEvents(1006)

    override fun accountBindingNotificationDismissIntent(): Observable<Unit> = events.filterEvents(1007)

    override fun upreadDialogDismissIntent(): Observable<Unit> = events.filterEvents(1008)

    override fun attachIntent(): Observable<Unit> = events.filterEvents(1009)

    /**
     * filterMapByIndex passes on the payload of the matching pair, here the referral link sent
     * with 1010.
     */
    override fun referralCodeClickIntent(): Observable<String> = events.filterMapByIndex(1010)

    override fun referralShareClickIntent(): Observable<String> = events.filterMapByIndex(1011)

    override fun referralDialogDismissIntent(): Observable<Unit> = events.filterEvents(1012)

    override fun clearSnackBarIntent(): Observable<Unit> = events.filterEvents(1013)

    override fun clearUrlIntent(): Observable<Unit> = events.filterEvents(1014)

    override fun upreadDialogClickIntent(): Observable<UpReadState> = events.filterMapByIndex(1015)

    override fun accountsIntent(): Observable<Unit> = events.filterEvents(1016)

    /**
     * The payload is the operation id and type built in renderOperationDialog's retry callback.
     */
    override fun operationDialogRetryIntent(): Observable<Pair<Int, OperationType>> = events.filterMapByIndex(1017)

    override fun badServerMessageDismissIntent(): Observable<Unit> = events.filterEvents(1018)

    /** A tapped snack of the snack list, as its action type and value. */
    override fun openSnackIntent(): Observable<Pair<Snack.SnackParams.Type, String>> =
        events.filterMapByIndex<Pair<Int, Any>, UiSnack>(1019)
            .flatMap { snack ->
                val click = snack.onClick
                // Snacks with no click or a null action type are dropped, so only actionable
                // snacks reach the presenter.
                val type = click?.first
                if (type != null) Observable.just(type to click.second) else Observable.empty()
            }

    override fun operationDialogDismissIntent(): Observable<Unit> = events.filterEvents(1020)

    /** No view of this screen sends a deeplink click of its own: the list's buttons go through their own intents. */
    override fun deeplinkClickIntent(): Observable<String> = Observable.never()

    /** No view of this screen asks for a bank linkage status: the binding screens do. */
    override fun bankLinkageStatusIntent(): Observable<Int> = Observable.never()

    /**
     * These intents come straight from the list's own click streams, so they read epoxyController
     * and need onRootViewCreated to have run first.
     */
    override fun allOperationsIntent(): Observable<Unit> = epoxyController.onAllOperationsClick()

    override fun bannerClickIntent(): Observable<Int> = epoxyController.onBannerClicked()

    override fun bindAccountIntent(): Observable<Unit> = epoxyController.onBindAccountClicked()

    override fun cashbackButtonClickIntent(): Observable<Unit> = epoxyController.onCashbackButtonClicked()

    override fun changeMonthClickIntent(): Observable<Unit> = epoxyController.onChangeMonthClicked()

    override fun goPayIntent(): Observable<Unit> = epoxyController.onGoPayClick()

    override fun goShopIntent(): Observable<Unit> = epoxyController.onGoShopClick()

    override fun historyToggleIntent(): Observable<Unit> = epoxyController.onHistoryToggle()

    override fun operationClickIntent(): Observable<Operation> = epoxyController.onOperationItemClick()

    override fun operationsReloadIntent(): Observable<Unit> = epoxyController.onRetryOperationsClick()

    /**
     * Only the first value of each pair from the registration step stream reaches the presenter.
     */
    override fun registrationStepClickIntent(): Observable<Int> =
        epoxyController.onRegistrationStepClicked().map { it.first }

    override fun storeLinkClickIntent(): Observable<String> = epoxyController.onStoreLinkClicked()

    override fun toolbarBalanceVisibilityIntent(): Observable<Boolean> = epoxyController.onBalanceSwipedOverToolbar()

    /**
     * All three dialogs are dismissed and dropped before the view is destroyed, so none outlives
     * the view it was shown over.
     */
    override fun onDestroyView(view: View) {
        referralDialog?.dismiss()
        referralDialog = null
        sparDialog?.dismiss()
        sparDialog = null
        operationDialog?.dismiss()
        operationDialog = null
        super.onDestroyView(view)
    }

}
