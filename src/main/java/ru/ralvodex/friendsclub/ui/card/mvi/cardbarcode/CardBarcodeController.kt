/*
 * Shows the card barcode screen as a Conductor controller. It fills a RecyclerView through an
 * Epoxy controller and turns user taps into key-tagged pairs on the events consumer. The intent
 * methods filter those pairs by key into typed streams for the presenter. On the first render,
 * render applies the whole view state; after that, it compares the new state with the previous one
 * held in stateHolder and changes only what differs. Dialogs are rebuilt from state and report
 * user dismissals back as events. Window brightness is forced to full on attach and given back on
 * detach.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.bluelinelabs.conductor.Controller
import io.reactivex.Observable

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.BaseMviConductorLifecycleListener
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.tickets.di.DomainTicketsModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainBankBindingModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletSettingsModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.BankBindingInterceptorModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletInterceptorModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletSettingsInterceptorModule
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.list.CardBarcodeEpoxyController
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.CardBarcodeControllerBinding
import ru.ralvodex.friendsclub.ui.core.epoxy.decorator.MarginIgnoreDecorator
import ru.ralvodex.friendsclub.ui.core.qrcode.model.CardQrcodeModelViewModel_
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRenderer
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRendererImpl
import ru.ralvodex.friendsclub.ui.core.utils.createAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.core.utils.openInBrowser
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.views.SparTicketsDialog

import toothpick.config.Module

class CardBarcodeController : ScopedMviController<CardBarcodeScreen.ViewState, CardBarcodeScreen.View, CardBarcodePresenter>(), CardBarcodeScreen.View {

    /**
     * The cast of viewBinding is unchecked, so reading this throws whenever viewBinding is null or
     * holds another binding type.
     */
    val binding: CardBarcodeControllerBinding get() = viewBinding as CardBarcodeControllerBinding

    /**
     * The dialog fields point at the dialog currently shown. The dismiss listeners compare against
     * them by identity to tell a user dismissal from a programmatic replacement.
     */
    var bottomSheetDialog: SparBottomSheetDialog? = null
    var ticketsDialog: SparTicketsDialog? = null
    var confirmDialog: AlertDialog? = null

    /**
     * render takes its controller from here, so every view change goes through this same
     * controller instance.
     */
    val diffDispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher().apply { controller = this@CardBarcodeController }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup) =
        CardBarcodeControllerBinding.inflate(inflater, container, false)

    /**
     * The list controller is built on first access. Its carousels get 16dp left and right padding,
     * no top or bottom padding, and 8dp between items.
     */
    val epoxyControllerLazy = lazy { CardBarcodeEpoxyController(Carousel.Padding.dp(16, 0, 16, 0, 8)) }
    val epoxyController by epoxyControllerLazy

    /**
     * After each model build, the list jumps back to its first item. The listener is added in
     * onRootViewCreated and removed in onDestroyView, so it lives only as long as the view.
     */
    private val scrollToTopListener = OnModelBuildFinishedListener { binding.recyclerView.scrollToPosition(0) }

    override fun onRootViewCreated(rootView: View) {
        epoxyController.addModelBuildListener(scrollToTopListener)
        binding.recyclerView.setController(epoxyController)
        // The decoration gets the grid_2 pixel size together with the QR-code model class and the
        // carousel model class.
        binding.recyclerView.addItemDecoration(
            MarginIgnoreDecorator(
                resources!!.getDimensionPixelSize(R.dimen.grid_2),
                CardQrcodeModelViewModel_::class,
                CarouselModel_::class
            )
        )
        // With no item animator, rebuilt models swap in place without change animations.
        binding.recyclerView.itemAnimator = null
        // This factory is global. It sets a one-item-at-a-time pager snap for every Carousel built
        // afterwards, not only those on this screen.
        Carousel.setDefaultGlobalSnapHelperFactory(object : Carousel.SnapHelperFactory() {
            override fun buildSnapHelper(context: Context?): SnapHelper = PagerSnapHelper()
        })
        // The event carries fromKdTabs from the screen key, and barcodeToQrButtonIntent reads it
        // back as a Boolean. The cast throws if the screen key is of another type.
        binding.qrButton.setOnClickListener { events.accept(EVENT_BARCODE_TO_QR to (getScreenKey() as CardBarcodeKey).fromKdTabs) }
        // The switch button emits exactly the same event as the QR button, so the presenter cannot
        // tell the two apart.
        binding.switchButton.setOnClickListener { events.accept(EVENT_BARCODE_TO_QR to (getScreenKey() as CardBarcodeKey).fromKdTabs) }
    }

    override fun render(viewState: CardBarcodeScreen.ViewState) {
        // The previous state is read before stateHolder is overwritten. A null value marks the
        // first render after the view was created.
        val oldState = stateHolder as CardBarcodeScreen.ViewState?
        stateHolder = viewState
        val controller = diffDispatcher.controller

        // Applies every field in the same order as the diff path below, so both paths open dialogs
        // in the same sequence.
        fun setFullViewStateToView(state: CardBarcodeScreen.ViewState) {
            controller.showTicketsDialog(state.ticket)
            state.partnerTicket?.let { controller.showPartnerTicketsDialog(it) }
            controller.epoxyController.setData(state.cardState, null, state.bannerUi, state.ticketsInfo)
            // Clearing content changes the event object held inside the state itself. If the same
            // event is rendered again, it finds null and shows nothing.
            state.error?.let { event ->
                // the message is shown only once
                val message = event.content as String?
                event.content = null
                if (message != null) controller.showMessage(message)
            }
            controller.binding.switchButton.text = state.switchButtonTitle
            controller.binding.progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            controller.showBottomSheet(state.dialogState)
            controller.binding.switchButton.visibility = if (state.walletIsVisible) View.VISIBLE else View.GONE
            controller.showConfirmDialog(state.applyTicketId)
            controller.loadUrl(state.url)
        }

        // On the first render, every field is applied unconditionally, with no comparison.
        if (oldState == null) {
            setFullViewStateToView(viewState)
            return
        }

        val url = viewState.url
        val applyTicketId = viewState.applyTicketId
        val dialogState = viewState.dialogState
        val switchButtonTitle = viewState.switchButtonTitle
        val error = viewState.error
        val ticketsInfo = viewState.ticketsInfo
        val bannerUi = viewState.bannerUi
        val cardState = viewState.cardState
        val ticket = viewState.ticket
        val partnerTicket = viewState.partnerTicket

        // orders matter
        if (ticket != oldState.ticket) controller.showTicketsDialog(ticket)
        // The ticket dialog and the partner dialog share the ticketsDialog field. When both fields
        // change, this second call dismisses whatever the first call just opened, and a null
        // partnerTicket leaves no tickets dialog at all.
        if (partnerTicket != oldState.partnerTicket) controller.showPartnerTicketsDialog(partnerTicket)
        // The list is rebuilt only when the card, banner or tickets info change. The second
        // argument is always passed as null.
        if (cardState != oldState.cardState || bannerUi != oldState.bannerUi || ticketsInfo != oldState.ticketsInfo) controller.epoxyController.setData(cardState, null, bannerUi, ticketsInfo)
        // Fields are compared with equals. A new state holding an equal error therefore shows no
        // message.
        if (error != oldState.error) {
            error?.let { event ->
                val message = event.content as String?
                event.content = null
                if (message != null) controller.showMessage(message)
            }
        }
        if (switchButtonTitle != oldState.switchButtonTitle) controller.binding.switchButton.text = switchButtonTitle
        if (viewState.isLoading != oldState.isLoading) controller.binding.progress.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
        if (dialogState != oldState.dialogState) controller.showBottomSheet(dialogState)
        // The wallet visibility flag toggles the switch button only; the QR button stays visible.
        if (viewState.walletIsVisible != oldState.walletIsVisible) controller.binding.switchButton.visibility = if (viewState.walletIsVisible) View.VISIBLE else View.GONE
        if (applyTicketId != oldState.applyTicketId) controller.showConfirmDialog(applyTicketId)
        // A URL opens only when it differs from the previous one. The same non-null URL in two
        // successive states does not reopen the browser.
        if (url != oldState.url) controller.loadUrl(url)
    }

    /**
     * The build listener is removed and every dialog is dismissed before super runs, so no dialog
     * outlives the view.
     */
    override fun onDestroyView(view: View) {
        epoxyController.removeModelBuildListener(scrollToTopListener)
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        ticketsDialog?.dismiss()
        ticketsDialog = null
        confirmDialog?.dismiss()
        confirmDialog = null
        super.onDestroyView(view)
    }

    /**
     * The field is cleared before the old dialog is dismissed. The old dialog's listener then
     * fails its identity check, so a replacement or a null state emits no dismissed event; only a
     * dialog the user closes reports one.
     */
    fun showBottomSheet(state: CardBarcodeScreen.DialogState?) {
        val previousDialog = bottomSheetDialog
        bottomSheetDialog = null
        previousDialog?.dismiss()
        bottomSheetDialog = state?.let { screenState ->
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = screenState.title()
                // A missing description becomes an empty string.
                setDescription(screenState.description().orEmpty())
                // The positive button exists only when buttonTitle is non-null. Pressing it sends
                // EVENT_DIALOG_BUTTON and then dismisses while the field still holds this dialog,
                // so the dismiss listener also sends EVENT_DIALOG_DISMISSED.
                screenState.buttonTitle()?.let {
                    setPositiveButtonText(it) {
                        events.accept(EVENT_DIALOG_BUTTON to Unit)
                        bottomSheetDialog?.dismiss()
                    }
                }
            }.build().apply {
                setOnDismissListener {
                    // Only the dialog that is still current may clear the field and report the
                    // dismissal.
                    if (bottomSheetDialog === this) {
                        bottomSheetDialog = null
                        events.accept(EVENT_DIALOG_DISMISSED to Unit)
                    }
                }
                show()
            }
        }
    }

    /**
     * Uses the same replace-then-clear pattern as showBottomSheet. A null ticket only closes the
     * current tickets dialog.
     */
    fun showTicketsDialog(ticket: TicketUi?) {
        val previousDialog = ticketsDialog
        ticketsDialog = null
        previousDialog?.dismiss()
        ticketsDialog = ticket?.let {
            SparTicketsDialog.Builder(activity!!).run {
                setTitle(it.title)
                description = it.description
                imageSpec = Triple(
                    2131231089,
                    R.dimen.grid_2,
                    R.dimen.grid_3
                )
                setIcon(bitmap = it.bitmap)
                build().apply {
                    setOnDismissListener {
                        if (ticketsDialog === this) {
                            ticketsDialog = null
                            events.accept(EVENT_TICKET_DIALOG_DISMISSED to Unit)
                        }
                    }
                    show()
                }
            }
        }
    }

    /**
     * Reuses the ticketsDialog field, so opening a partner ticket closes any plain ticket dialog.
     */
    fun showPartnerTicketsDialog(ticket: PartnerTicketUi?) {
        val previousDialog = ticketsDialog
        ticketsDialog = null
        previousDialog?.dismiss()
        ticketsDialog = ticket?.let { partnerTicket ->
            SparTicketsDialog.Builder(activity!!).run {
                setTitle(partnerTicket.title)
                description = partnerTicket.description
                tagSpec = Triple(partnerTicket.notification, null, null)
                // Pressing the button does not dismiss the dialog. It only emits the partner
                // ticket id, which ticketDialogButtonIntent passes on as a String.
                buttonSpec = Pair(partnerTicket.buttonTitle, View.OnClickListener {
                    // The apply request is sent as an event instead of being made here.
                    events.accept(EVENT_TICKET_DIALOG_BUTTON to partnerTicket.id)
                })
                cancelable = true
                build().apply {
                    setOnDismissListener {
                        if (ticketsDialog === this) {
                            ticketsDialog = null
                            events.accept(EVENT_PARTNER_TICKET_DIALOG_DISMISSED to Unit)
                        }
                    }
                    show()
                }
            }
        }
    }

    /**
     * Unlike the other dialogs, the field is not cleared before the dismiss. setCancelable(false)
     * means the dialog closes only through its buttons, each of which sends its own event. A null
     * id just closes the dialog.
     */
    fun showConfirmDialog(applyTicketId: String?) {
        confirmDialog?.dismiss()
        confirmDialog = applyTicketId?.let {
            createAlertDialogBuilder(activity!!)
                .setTitle(R.string.alert_dialog_title)
                .setMessage(R.string.alert_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.apply) { _, _ -> events.accept(EVENT_APPLY_TICKET_CONFIRM to Unit) }
                .setNegativeButton(R.string.cancel) { _, _ -> events.accept(EVENT_APPLY_TICKET_DECLINE to Unit) }
                .setOnDismissListener { dialog -> if (confirmDialog === dialog) confirmDialog = null }
                .show()
        }
    }

    /**
     * The presenter comes from the screen scope, and the !! throws if that scope is not open yet.
     */
    override fun createPresenter(): CardBarcodePresenter =
        screenScope!!.getInstance(CardBarcodePresenter::class.java)

    /**
     * An applied coupon's success screen is pushed over the barcode from the tickets model's state,
     * which a new presenter would read again on the way back and push the success once more: the
     * presenter stays with the controller, not the view.
     */
    override fun getMosbyLifecycleListener(): Controller.LifecycleListener =
        BaseMviConductorLifecycleListener<CardBarcodeScreen.View, CardBarcodePresenter>(this).apply { keepsPresenter = true }

    /**
     * Back is always consumed here; the presenter decides what happens through backPressedIntent.
     */
    override fun handleBack(): Boolean {
        events.accept(Pair(EVENT_BACK, Unit))
        return true
    }

    /**
     * Brightness 1f is the maximum. The attributes are reassigned because changing the returned
     * LayoutParams alone does not reach the window.
     */
    override fun onAttach(view: View) {
        // full screen brightness while the card is shown
        activity?.window?.apply {
            val lp = attributes
            lp.screenBrightness = 1f
            attributes = lp
        }
        events.accept(Pair(EVENT_ATTACH, Unit))
    }

    /**
     * Only brightness is restored here; no event is sent to the presenter.
     */
    override fun onDetach(view: View) {
        releaseResources()
    }

    override val scopedConfig = object : ScopedMviController.ScopedConfig {
        // Each read builds a new bindings object.
        override val moduleBindings: ToothpickModuleBindings get() = object : ToothpickModuleBindings {
            override fun bindInto(module: Module) {
                // The renderer is bound as a singleton within this screen's scope.
                module.bind(BarcodeRenderer::class.java).to(BarcodeRendererImpl::class.java).singleton()
                // The params carry this controller's default scope name.
                module.bind(CardBarcodeScreen.Params::class.java).toInstance(CardBarcodeScreen.Params(this@CardBarcodeController.defaultScopeName()))
            }
        }

        // Each read creates a new list with new module instances.
        override val extraModules: List<Module> get() = listOf(
            DomainTicketsModule(),
            DomainProfileModule(),
            DomainWalletModule(),
            DomainBankBindingModule(),
            DomainWalletSettingsModule(),
            WalletInterceptorModule(),
            BankBindingInterceptorModule(),
            WalletSettingsInterceptorModule()
        )

        override val presenterClass: Class<*> get() {
            return CardBarcodePresenter::class.java
        }
    }

    /**
     * A link to a web page is opened outside the app.
     */
    private fun loadUrl(url: String?) {
        if (url != null) activity?.openInBrowser(url)
    }

    /**
     * Gives the screen brightness back to the system.
     */
    private fun releaseResources() {
        activity?.window?.apply {
            val lp = attributes
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            attributes = lp
        }
    }

    /**
     * The list's own click streams are passed through directly, unlike the events-backed intents.
     */
    override fun ticketClickIntent(): Observable<TicketModel> = epoxyController.onTicketClicked()

    override fun backPressedIntent(): Observable<Unit> = events.filterEvents(EVENT_BACK)

    override fun clearSnackbarIntent(): Observable<Unit> = events.filterEvents(EVENT_CLEAR_SNACKBAR)

    override fun dialogButtonIntent(): Observable<Unit> = events.filterEvents(EVENT_DIALOG_BUTTON)

    override fun dialogDismissedIntent(): Observable<Unit> = events.filterEvents(EVENT_DIALOG_DISMISSED)

    override fun gotoGamesIntent(): Observable<Unit> = epoxyController.onPlayClicked()

    /**
     * filterMapByIndex is used for events that carry a value; here the value is the Boolean
     * fromKdTabs flag.
     */
    override fun barcodeToQrButtonIntent(): Observable<Boolean> = events.filterMapByIndex(EVENT_BARCODE_TO_QR)

    override fun gotoShowcaseIntent(): Observable<Unit> = epoxyController.onShowcaseClicked()

    override fun gotoTicketsIntent(): Observable<Unit> = epoxyController.onShowAllClicked()

    override fun attachIntent(): Observable<Unit> = events.filterEvents(EVENT_ATTACH)

    override fun applyTicketConfirmIntent(): Observable<Unit> = events.filterEvents(EVENT_APPLY_TICKET_CONFIRM)

    override fun applyTicketDeclineIntent(): Observable<Unit> = events.filterEvents(EVENT_APPLY_TICKET_DECLINE)

    /**
     * The value here is the partner ticket id emitted by the partner dialog's button.
     */
    override fun ticketDialogButtonIntent(): Observable<String> = events.filterMapByIndex(EVENT_TICKET_DIALOG_BUTTON)

    override fun ticketDialogDismissedIntent(): Observable<Unit> = events.filterEvents(EVENT_TICKET_DIALOG_DISMISSED)

    override fun partnerTicketDialogDismissedIntent(): Observable<Unit> =
        events.filterEvents(EVENT_PARTNER_TICKET_DIALOG_DISMISSED)

    override fun walletBannerClickIntent(): Observable<Unit> = epoxyController.onWalletBannerClicked()

    /**
     * Intents select events only by these keys, so each key must stay unique.
     */
    companion object {
        const val EVENT_BACK = 128552
        const val EVENT_ATTACH = 128553
        const val EVENT_BARCODE_TO_QR = 128554
        const val EVENT_DIALOG_DISMISSED = 2002
        const val EVENT_TICKET_DIALOG_DISMISSED = 2003
        const val EVENT_PARTNER_TICKET_DIALOG_DISMISSED = 2004
        const val EVENT_DIALOG_BUTTON = 2005
        const val EVENT_TICKET_DIALOG_BUTTON = 2006
        const val EVENT_APPLY_TICKET_CONFIRM = 2008
        const val EVENT_APPLY_TICKET_DECLINE = 2009
        const val EVENT_CLEAR_SNACKBAR = 2010
    }
}
