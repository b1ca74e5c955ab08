/*
 * Pay-by-QR screen. render compares each part of the new state with the previous one in
 * stateHolder and redraws only the parts that changed: the card, banks and tickets go to the Epoxy
 * list, and each dialog part rebuilds its own dialog. User input reaches the presenter in two
 * ways. List taps come from the Epoxy controller's streams. Everything else is pushed into events
 * as a pair of code and payload, and the intent method filtering on that code reads it back. The
 * screen scope binds a barcode renderer and the screen params and adds the wallet, bank binding,
 * settings and ticket modules.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import androidx.core.content.ContextCompat
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.Carousel
import com.bluelinelabs.conductor.Controller
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.BaseMviConductorLifecycleListener
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.UpReadState
import ru.ralvodex.friendsclub.domain.tickets.di.DomainTicketsModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainBankBindingModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletSettingsModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.BankBindingInterceptorModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletInterceptorModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletSettingsInterceptorModule
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRenderer
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRendererImpl
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.DialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ControllerQrCodeBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.list.QrCodeEpoxyController
import toothpick.config.Module

/**
 * Wallet pay-by-QR screen. The card, the banks and the tickets are drawn by the list; dialogs,
 * snackbars and system screens are opened from render. Every user event goes through events with
 * the codes in the companion object.
 */
class QrCodeController : ScopedMviController<QrCodeScreen.ViewState, QrCodeScreen.View, QrCodePresenter>(),
    QrCodeScreen.View {

    /**
     * render reads the controller through the dispatcher and draws nothing while it is null.
     */
    private val dispatcher = ViewStateDiffDispatcher().also { it.controller = this }

    /**
     * Built on first use, once resources are available: the carousel keeps the same side
     * padding as the list.
     */
    val epoxyController: QrCodeEpoxyController by lazy {
        // side is used as the left, top and right padding, bottom as the bottom padding, and
        // itemSpacing as the gap between carousel items.
        val side = resources!!.getDimensionPixelSize(2131165362)
        val bottom = resources!!.getDimensionPixelSize(2131165375)
        val itemSpacing = resources!!.getDimensionPixelSize(2131165387)
        QrCodeEpoxyController(Carousel.Padding(side, side, side, bottom, itemSpacing))
    }

    /**
     * Each field holds the dialog currently shown for one part of the state, or null; its render
     * method replaces it when that part changes.
     */
    private var selectBankDialog: AlertDialog? = null
    private var upreadDialog: SparBottomSheetDialog? = null
    private var badServerDialog: AlertDialog? = null
    private var applyTicketDialog: AlertDialog? = null
    private var ticketDialog: AlertDialog? = null

    val binding: ControllerQrCodeBinding
        get() = viewBinding as ControllerQrCodeBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        ControllerQrCodeBinding.inflate(inflater, container, false)

    override fun onRootViewCreated(rootView: View) {
        binding.recyclerView.setController(epoxyController)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Sent on every attach, after the base class has run, so the presenter hears each return
        // to the screen and not only the first one.
        events.accept(ATTACH to Unit)
    }

    override fun handleBack(): Boolean {
        events.accept(BACK to Unit)
        // Returning true stops the default back handling; the presenter decides what back does.
        return true
    }

    override fun onDestroyView(view: View) {
        // Dialogs belong to the view; none outlives it.
        listOf(selectBankDialog, badServerDialog, applyTicketDialog, ticketDialog).forEach { it?.dismiss() }
        // The bottom sheet is dismissed separately because it is a SparBottomSheetDialog, not an
        // AlertDialog.
        upreadDialog?.dismiss()
        selectBankDialog = null
        upreadDialog = null
        badServerDialog = null
        applyTicketDialog = null
        ticketDialog = null
        super.onDestroyView(view)
    }

    //region intents

    override fun ticketClicked(): Observable<TicketModel> = epoxyController.onTicketClicked()

    /**
     * render sends this event right after it shows a snackbar.
     */
    override fun clearSnackbar(): Observable<Unit> = events.filterMapByIndex(CLEAR_SNACKBAR)

    override fun backpress(): Observable<Unit> = events.filterMapByIndex(BACK)

    override fun dialogDismissed(): Observable<Unit> = events.filterMapByIndex(BANK_DIALOG_DISMISSED)

    override fun attach(): Observable<Unit> = events.filterMapByIndex(ATTACH)

    override fun messageServerDismissed(): Observable<Unit> = events.filterMapByIndex(MESSAGE_SERVER_DISMISSED)

    override fun invalidClick(): Observable<Unit> = epoxyController.onInvalidQrClicked()

    override fun gotoTicketsClicked(): Observable<Unit> = epoxyController.onShowAllClicked()

    override fun qrToBarcodeButton(): Observable<Unit> = events.filterMapByIndex(QR_TO_BARCODE)

    override fun dismissTicketInfo(): Observable<Unit> = events.filterMapByIndex(TICKET_DIALOG_DISMISSED)

    override fun gotoGamesClicked(): Observable<Unit> = epoxyController.onPlayClicked()

    override fun gotoShowcase(): Observable<Unit> = epoxyController.onShowcaseClicked()

    override fun addAccountClick(): Observable<Unit> = events.filterMapByIndex(ADD_ACCOUNT)

    override fun bankClicked(): Observable<Unit> = epoxyController.onBankClicked()

    /**
     * The payload is the Bank at the tapped item's index in the dialog's bank list.
     */
    override fun bankSelected(): Observable<Bank> = events.filterMapByIndex(BANK_SELECTED)

    /**
     * Debounced, so a double tap on the dialog button sends one action.
     */
    override fun upreadDialogClicked(): Observable<UpReadState> =
        events.filterMapByIndex<Pair<Int, Any>, UpReadState>(UPREAD_DIALOG_CLICKED).debounceEvents()

    override fun upreadDialogDismissed(): Observable<Unit> = events.filterMapByIndex(UPREAD_DIALOG_DISMISSED)

    /**
     * The payload is the first unlinked bank in the dialog's list.
     */
    override fun retryLinkBank(): Observable<Bank> = events.filterMapByIndex(RETRY_LINK_BANK)

    /**
     * The payload is the partner ticket's id.
     */
    override fun showTicketDialog(): Observable<String> = events.filterMapByIndex(TICKET_DIALOG_BUTTON)

    override fun applyTicketAlertDialogConfirmButton(): Observable<Unit> = events.filterMapByIndex(APPLY_TICKET_CONFIRM)

    override fun applyTicketAlertDialogDeclineButton(): Observable<Unit> = events.filterMapByIndex(APPLY_TICKET_DECLINE)

    /**
     * Sent by the wallet tabs when the QR tab is picked again.
     */
    override fun confirmState(): Observable<Unit> = events.filterMapByIndex(REFRESH)

    //endregion

    override fun render(state: QrCodeScreen.ViewState) {
        // The early return comes before stateHolder is updated, so the next render still compares
        // against the older state.
        val target = dispatcher.controller ?: return
        // stateHolder is null on the first render, so every part is drawn once. After that, a part
        // is redrawn only when it differs from the previous state by equals.
        val previousState = stateHolder as QrCodeScreen.ViewState?
        stateHolder = state
        if (previousState == null ||
            state.cardState != previousState.cardState ||
            state.banks != previousState.banks ||
            state.ticketsInfo != previousState.ticketsInfo
        ) {
            // All three list inputs go to setData together, so a change in any one of them redraws
            // the list with all three.
            target.epoxyController.setData(state.cardState, state.banks, state.ticketsInfo)
        }
        if (previousState == null || state.selectBankDialogState != previousState.selectBankDialogState) {
            target.renderSelectBankDialog(state.selectBankDialogState)
        }
        if (previousState == null || state.upreadDialogState != previousState.upreadDialogState) {
            target.renderUpreadDialog(state.upreadDialogState)
        }
        if (previousState == null || state.badServer != previousState.badServer) {
            target.renderBadServer(state.badServer)
        }
        if (previousState == null || state.applyTicketId != previousState.applyTicketId) {
            // The dialog is keyed on applyTicketId alone, so the same id twice in a row keeps the
            // dialog that is already open.
            target.renderApplyTicketDialog(state.applyTicketId)
        }
        if (previousState == null ||
            state.sparTicket != previousState.sparTicket ||
            state.partnerTicket != previousState.partnerTicket
        ) {
            // A change in either ticket rebuilds the dialog from both.
            target.renderTicketDialog(state)
        }
        // The one-shot events and the snackbar act once; each is cleared when handled.
        state.error?.let { event ->
            event.content?.let { message ->
                event.content = null
                Snackbar.make(target.binding.root, message, Snackbar.LENGTH_LONG).show()
            }
        }
        state.snackbarState?.let { snackbar ->
            Snackbar.make(target.binding.root, snackbar.message, Snackbar.LENGTH_LONG).apply {
                // color is a color resource resolved through the root view's context; without it,
                // the snackbar keeps its default background.
                snackbar.color?.let { setBackgroundTint(ContextCompat.getColor(target.binding.root.context, it)) }
            }.show()
            // snackbarState stays in each new state until the presenter handles this event, and
            // any render before that shows the snackbar again.
            events.accept(CLEAR_SNACKBAR to Unit)
        }
        // Comparing with true also skips a null content. The flag is reset before the settings
        // screen starts, so it opens only once.
        if (state.openTimeSettings.content == true) {
            state.openTimeSettings.content = false
            startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
        }
    }

    private fun renderSelectBankDialog(state: QrCodeScreen.SelectBankDialogState?) {
        // The dismiss listener is removed before dismissing, so replacing the dialog does not send
        // BANK_DIALOG_DISMISSED; only the user closing it does.
        selectBankDialog?.setOnDismissListener(null)
        selectBankDialog?.dismiss()
        // A null state leaves no dialog. For example, banks [A linked, B unlinked, C unlinked] get
        // a retry button for B alone.
        selectBankDialog = state?.let {
            // Joins the texts that are present with a blank line. Description "A" with unboundBank
            // "B" gives A, a blank line, then B; with unboundBank null the message is just "A".
            val message = listOfNotNull(it.description, it.unboundBank).joinToString("\n\n")
            AlertDialog.Builder(activity!!)
                .setTitle(it.title)
                .setMessage(if (it.banks.isEmpty()) message else null)
                .setItems(it.banks.map { bank -> bank.name }.toTypedArray()) { _, which ->
                    events.accept(BANK_SELECTED to it.banks[which])
                }
                .setPositiveButton(it.addNewBank) { _, _ -> events.accept(ADD_ACCOUNT to Unit) }
                .apply {
                    // Retrying is offered only for a bank whose link failed.
                    it.banks.firstOrNull { bank -> !bank.isLinked }?.let { bank ->
                        setNeutralButton(it.repeatButton) { _, _ -> events.accept(RETRY_LINK_BANK to bank) }
                    }
                }
                .create()
                .apply {
                    // Picking a bank or pressing a button also closes the dialog, so
                    // BANK_DIALOG_DISMISSED follows BANK_SELECTED, ADD_ACCOUNT or RETRY_LINK_BANK.
                    setOnDismissListener { events.accept(BANK_DIALOG_DISMISSED to Unit) }
                    show()
                }
        }
    }

    private fun renderUpreadDialog(state: DialogState) {
        upreadDialog?.setOnDismissListener(null)
        upreadDialog?.dismiss()
        upreadDialog = null
        // An invisible state leaves upreadDialog null until the next visible state arrives.
        if (!state.isVisible) return
        upreadDialog = SparBottomSheetDialog.Builder(activity!!).apply {
            title = state.title
            setDescription(state.description)
            // setPositiveButtonText is called only when buttonTitle is non-null; a click then
            // sends the state's upReadState.
            state.buttonTitle?.let { buttonTitle ->
                setPositiveButtonText(buttonTitle) { events.accept(UPREAD_DIALOG_CLICKED to state.upReadState) }
            }
        }.build().apply {
            show()
            // The listener is set after show. renderUpreadDialog clears it before dismissing, so
            // only other dismissals send UPREAD_DIALOG_DISMISSED.
            setOnDismissListener { events.accept(UPREAD_DIALOG_DISMISSED to Unit) }
        }
    }

    private fun renderBadServer(badServer: QrCodeScreen.BadServer?) {
        badServerDialog?.setOnDismissListener(null)
        badServerDialog?.dismiss()
        badServerDialog = badServer?.let {
            // The OK button has no handler of its own. It closes the dialog, and the dismiss
            // listener then sends MESSAGE_SERVER_DISMISSED.
            AlertDialog.Builder(activity!!)
                .setTitle(it.title)
                .setMessage(it.description)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .apply {
                    setOnDismissListener { events.accept(MESSAGE_SERVER_DISMISSED to Unit) }
                    show()
                }
        }
    }

    private fun renderApplyTicketDialog(ticketId: String?) {
        // This dialog has no dismiss listener, so dismissing it here sends no event.
        applyTicketDialog?.dismiss()
        applyTicketDialog = ticketId?.let {
            // The dialog is not cancelable and closes only through apply or cancel, each of which
            // sends its own event.
            AlertDialog.Builder(activity!!)
                .setMessage(R.string.ticket_to_activate_text)
                .setPositiveButton(R.string.apply) { _, _ -> events.accept(APPLY_TICKET_CONFIRM to Unit) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> events.accept(APPLY_TICKET_DECLINE to Unit) }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * A partner ticket shows its button, which asks to apply it; a spar ticket only its text.
     */
    private fun renderTicketDialog(state: QrCodeScreen.ViewState) {
        ticketDialog?.setOnDismissListener(null)
        ticketDialog?.dismiss()
        val partnerTicket = state.partnerTicket
        val sparTicket = state.sparTicket
        // A partner ticket takes precedence when both tickets are set; with neither, no dialog is
        // left.
        ticketDialog = when {
            partnerTicket != null -> AlertDialog.Builder(activity!!)
                .setTitle(partnerTicket.title)
                .setMessage(partnerTicket.description)
                .setPositiveButton(partnerTicket.buttonTitle) { _, _ ->
                    events.accept(TICKET_DIALOG_BUTTON to partnerTicket.id)
                }
                .create()
            sparTicket != null -> AlertDialog.Builder(activity!!)
                .setTitle(sparTicket.title)
                .setMessage(sparTicket.description)
                .create()
            else -> null
        }?.apply {
            // The partner button also closes the dialog, so TICKET_DIALOG_DISMISSED follows
            // TICKET_DIALOG_BUTTON.
            setOnDismissListener { events.accept(TICKET_DIALOG_DISMISSED to Unit) }
            show()
        }
    }

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // The QR renderer is a singleton within this screen's scope, as on the card's barcode screen.
                    module.bind(BarcodeRenderer::class.java).to(BarcodeRendererImpl::class.java).singleton()
                    // The params take the scope's name as text and the enabled flag of the screen
                    // key, so the screen must be opened with a QrCodeKey or this cast fails.
                    module.bind(QrCodeScreen.Params::class.java).toInstance(
                        QrCodeScreen.Params(
                            screenScope!!.name.toString(),
                            (this@QrCodeController.getScreenKey() as QrCodeKey).enabled
                        )
                    )
                }
            }

        override val extraModules: List<Module>
            get() = listOf(
                DomainTicketsModule(),
                DomainWalletModule(),
                WalletInterceptorModule(),
                DomainBankBindingModule(),
                BankBindingInterceptorModule(),
                DomainWalletSettingsModule(),
                WalletSettingsInterceptorModule()
            )

        override val presenterClass: Class<*>
            get() = QrCodePresenter::class.java
    }

    /**
     * screenScope must be set before the presenter is requested, or this throws a null error.
     */
    override fun createPresenter(): QrCodePresenter =
        screenScope!!.getInstance(QrCodePresenter::class.java)

    /**
     * An applied coupon's success screen is pushed over the code from the tickets model's state,
     * which a new presenter would read again on the way back and push the success once more: the
     * presenter stays with the controller, not the view.
     */
    override fun getMosbyLifecycleListener(): Controller.LifecycleListener =
        BaseMviConductorLifecycleListener<QrCodeScreen.View, QrCodePresenter>(this).apply { keepsPresenter = true }

    /**
     * Codes for the pairs pushed into events. Each intent method reads the pairs carrying its own
     * code, so every value here must differ from all the others.
     */
    companion object {
        private const val REFRESH = 2001
        private const val BACK = 2002
        private const val ATTACH = 2003
        private const val CLEAR_SNACKBAR = 2004
        private const val TICKET_DIALOG_BUTTON = 2005
        private const val BANK_DIALOG_DISMISSED = 2006
        private const val MESSAGE_SERVER_DISMISSED = 2007
        private const val QR_TO_BARCODE = 2008
        private const val TICKET_DIALOG_DISMISSED = 2009
        private const val ADD_ACCOUNT = 2010
        private const val BANK_SELECTED = 2011
        private const val UPREAD_DIALOG_CLICKED = 2012
        private const val UPREAD_DIALOG_DISMISSED = 2013
        private const val RETRY_LINK_BANK = 128551
        private const val APPLY_TICKET_CONFIRM = 128552
        private const val APPLY_TICKET_DECLINE = 128553
    }
}
