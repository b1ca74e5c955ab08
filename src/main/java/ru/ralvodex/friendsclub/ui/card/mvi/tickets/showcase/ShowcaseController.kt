/*
 * Shows the ticket showcase screen: it draws a ShowcaseScreen.ViewState into a MotionLayout page
 * with a balance, chips, a paged ticket list, placeholders and three kinds of dialog. render keeps
 * the last drawn state in stateHolder and updates only the views whose field changed; the first
 * render applies every field. Clicks, swipe refresh and dialog callbacks push (event id, payload)
 * pairs into events, and the ShowcaseScreen.View methods at the end filter that stream by id into
 * one Observable per action. List data reaches the epoxy controller through coroutines on scope2,
 * which closeScope cancels, and onDestroyView dismisses any open dialog.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ControllerShowcasePageBinding
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.dialog.PurchaseCouponResultBottomSheetDialog
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.list.ShowcaseEpoxyController
import ru.ralvodex.friendsclub.ui.card.mvi.utils.createChipView
import ru.ralvodex.friendsclub.ui.card.mvi.utils.mapNotificationType
import ru.ralvodex.friendsclub.ui.core.utils.createAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.core.views.SparTicketsDialog
import tickets.entities.Chip
import tickets.entities.PlaceholderState
import tickets.entities.PurchaseTicketResultDialogState
import tickets.entities.ShowcaseUi

class ShowcaseController
    : ScopedMviController<ShowcaseScreen.ViewState, ShowcaseScreen.View, ShowcasePresenter>(),
    ShowcaseScreen.View {

    // Draws the ticket list and also supplies the showcaseSelected and pagingError streams.
    val epoxyController: ShowcaseEpoxyController
    // Each dialog field holds the dialog currently shown, or null, so the next show call or
    // onDestroyView can dismiss it.
    var sparTicketsDialog: SparTicketsDialog? = null
    var buyTicketDialog: AlertDialog? = null
    var couponResultDialog: PurchaseCouponResultBottomSheetDialog? = null

    // Parent job of scope2; cancelling it in closeScope cancels any submitData coroutine still
    // pending.
    val job: CompletableJob

    val scope2: CoroutineScope

    // Holds a back-reference to this controller, set in init, and render reaches the views through
    // that reference.
    val viewStateDispatcher = ViewStateDiffDispatcher()

    val binding: ControllerShowcasePageBinding
        get() = viewBinding as ControllerShowcasePageBinding

    init {
        viewStateDispatcher.showcaseController = this

        epoxyController = ShowcaseEpoxyController()

        job = Job()
        // Coroutines on this scope start on the main thread and are children of job.
        scope2 = CoroutineScope(job + Dispatchers.Main)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // attachToRoot is false, so the inflated view is not added to container here.
        return ControllerShowcasePageBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        // Only completed transitions are handled; the other callbacks do nothing.
        binding.root.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                // no op
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                // no op
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                this.updateSubtitleVisibility(currentId)
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
                // no op
            }

            // In the collapsed state the subtitle shows only if it has text (an empty
            // toolbarBalance gives GONE); the expanded state always hides it; other state ids
            // leave it as it is.
            private fun updateSubtitleVisibility(stateId: Int) {
                if (stateId == R.id.state_not_expanded) {
                    val text = binding.subtitle.text
                    binding.subtitle.visibility = if (text == null || text.isEmpty()) View.GONE else View.VISIBLE
                }

                if (stateId == R.id.state_expanded) {
                    binding.subtitle.visibility = View.GONE
                }
            }
        })

        binding.ticketsList.apply {
            // A null itemAnimator turns off change animations for list updates.
            itemAnimator = null
            setController(epoxyController)
        }

        binding.ticketsContainer.apply {
            // Pulling to refresh emits EVENT_REFRESH, which refresh() passes on.
            setOnRefreshListener { events.accept(EVENT_REFRESH to Unit) }
        }

        binding.closeButton.setOnClickListener { events.accept(EVENT_BACK to Unit) }
    }

    override fun render(viewState: ShowcaseScreen.ViewState) {
        val state = viewState
        // Null only before the first render, and that case takes the full-apply branch below.
        val previousState = stateHolder as ShowcaseScreen.ViewState?
        stateHolder = viewState

        val controller = viewStateDispatcher.showcaseController

        if (previousState == null) {
            controller.renderBalance(state.balance, state.balanceLoading, state.balanceError)

            val list = state.tickets
            controller.binding.subtitle.text = state.toolbarBalance
            // A null ticket list submits nothing, so the list keeps whatever data it already had.
            controller.scope2.launch {
                if (list != null) {
                    controller.epoxyController.submitData(list)
                }
            }

            controller.showPlaceholder(state.isLoading)
            controller.epoxyController.setLoading(state.listLoading)
            controller.epoxyController.setError(state.listError)

            controller.renderChips(state.chips)

            // the retry event is consumed once
            val retryEvent = state.pagingRetry
            if (retryEvent != null) {
                val content = retryEvent.content
                // content is cleared before retry() runs, so a later render that gets the same
                // pagingRetry object does not retry again.
                retryEvent.content = null
                if (content != null) {
                    controller.epoxyController.retry()
                }
            }

            // Each show call dismisses its previous dialog and builds a new one only when the
            // value is non-null.
            controller.showSparTicketsDialog(state.ticket)
            controller.showBuyTicketDialog(state.buyTicket)
            controller.showPurchaseResultDialog(state.purchaseTicketResult)

            controller.renderPlaceholder(state.placeholderState)

            return
        }

        val balance = state.balance
        val balanceLoading = state.balanceLoading
        val balanceError = state.balanceError
        val toolbarBalance = state.toolbarBalance
        val list = state.tickets
        val isLoading = state.isLoading
        val listLoading = state.listLoading
        val listError = state.listError
        val chips = state.chips
        val pagingRetry = state.pagingRetry
        val ticket = state.ticket
        val buyTicket = state.buyTicket
        val purchaseTicketResult = state.purchaseTicketResult
        val placeholderState = state.placeholderState

        // From here each field is compared with the previous state using equals, and only the
        // views for changed fields are touched.
        if (balanceLoading != previousState.balanceLoading
                || balanceError != previousState.balanceError
                || balance != previousState.balance) {
            controller.renderBalance(balance, balanceLoading, balanceError)
        }

        if (toolbarBalance != previousState.toolbarBalance) {
            controller.binding.subtitle.text = toolbarBalance
        }

        // A change from a list to null only skips submission and does not clear the shown list.
        if (list != previousState.tickets) {
            controller.scope2.launch {
                if (list != null) {
                    controller.epoxyController.submitData(list)
                }
            }
        }

        if (isLoading != previousState.isLoading) {
            controller.showPlaceholder(isLoading)
        }

        if (listLoading != previousState.listLoading) {
            controller.epoxyController.setLoading(listLoading)
        }

        if (listError != previousState.listError) {
            controller.epoxyController.setError(listError)
        }

        if (chips != previousState.chips) {
            controller.renderChips(chips)
        }

        // A retry happens only when a different pagingRetry object arrives whose content is still
        // set; the content is then nulled so it is used once.
        if (pagingRetry != previousState.pagingRetry) {
            if (pagingRetry != null) {
                val content = pagingRetry.content
                pagingRetry.content = null
                if (content != null) {
                    controller.epoxyController.retry()
                }
            }
        }

        // A change to null dismisses the open dialog through the show call without opening
        // another.
        if (ticket != previousState.ticket) {
            controller.showSparTicketsDialog(ticket)
        }

        if (buyTicket != previousState.buyTicket) {
            controller.showBuyTicketDialog(buyTicket)
        }

        if (purchaseTicketResult != previousState.purchaseTicketResult) {
            controller.showPurchaseResultDialog(purchaseTicketResult)
        }

        if (placeholderState != previousState.placeholderState) {
            controller.renderPlaceholder(placeholderState)
        }
    }

    // Gives the ScopedMviController base the ShowcasePresenter class.
    override val scopedConfig = object : ScopedMviController.ScopedConfig {
        override val presenterClass: Class<*> get() {
            return ShowcasePresenter::class.java
        }
    }

    override fun createPresenter(): ShowcasePresenter {
        // Throws if screenScope is null; otherwise the presenter is fetched from that scope.
        return screenScope!!.getInstance(ShowcasePresenter::class.java)
    }

    override fun closeScope() {
        // The job is cancelled before the base scope closes, so list submissions stop first.
        val cancellationException = CancellationException("Screen is destroying")
        cancellationException.initCause(null)
        job.cancel(cancellationException)

        super.closeScope()
    }

    override fun onDestroyView(view: View) {
        // Each dialog is dismissed and its reference cleared so that no dialog remains shown after
        // the view is gone.
        sparTicketsDialog?.dismiss()
        sparTicketsDialog = null

        buyTicketDialog?.dismiss()
        buyTicketDialog = null

        couponResultDialog?.dismiss()
        couponResultDialog = null

        super.onDestroyView(view)
    }

    // The bonus text is set on every call, but the error flag changes only when not loading, so
    // while loading the last error state stays.
    fun renderBalance(balance: String, state: Boolean, error: Boolean) {
        binding.balance.setBonuses(balance)
        binding.balance.setIsLoading(state)
        if (state) return

        binding.balance.setIsError(error)
    }

    fun showBuyTicketDialog(ticket: ShowcaseScreen.BuyTicket?) {
        // Dismissing fires the old dialog's dismiss listener, which emits EVENT_BUY_DECLINE. That
        // listener also fires after the Yes and No buttons close the dialog, so a confirm is
        // followed by a decline event.
        buyTicketDialog?.dismiss()

        buyTicketDialog = ticket?.let {
            // Requires the controller to have an activity, or activity!! throws.
            createAlertDialogBuilder(activity!!)
                    .setTitle(R.string.buy_ticket_dialog_title)
                    .setMessage(R.string.buy_ticket_dialog_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.yes) { _, _ -> events.accept(EVENT_BUY_CONFIRM to Unit) }
                    .setNegativeButton(R.string.no) { _, _ -> events.accept(EVENT_BUY_DECLINE to Unit) }
                    .setOnDismissListener { events.accept(EVENT_BUY_DECLINE to Unit) }
                    .show()
        }
    }

    // All chip views are rebuilt on each call. For three chips the leading spacing is 0,
    // chipPadding, chipPadding, and a tap emits EVENT_CHIP with the chip's id.
    fun renderChips(chips: List<Chip>) {
        binding.chips.removeAllViews()

        val chipPadding = resources!!.getDimensionPixelSize(R.dimen.default_chip_padding)
        val chipSize = resources!!.getDimensionPixelSize(R.dimen.default_chip_size)

        chips.forEachIndexed { index, chip ->
            val spacing = if (index != 0) chipPadding else 0
            binding.chips.addView(createChipView(chip, spacing, chipSize) { selected -> events.accept(EVENT_CHIP to selected.id) })
        }
    }

    // The loading placeholder and the ticket list are shown one at a time, never both.
    fun showPlaceholder(shouldShow: Boolean) {
        binding.showcasePlaceholder.visibility = if (shouldShow) View.VISIBLE else View.GONE
        binding.ticketsList.visibility = if (shouldShow) View.GONE else View.VISIBLE
    }

    // A non-null state shows the placeholder and makes the tickets container INVISIBLE, so it
    // keeps its layout space; null reverses both.
    fun renderPlaceholder(placeholderState: PlaceholderState?) {
        binding.placeholder.visibility = if (placeholderState != null) View.VISIBLE else View.GONE
        binding.ticketsContainer.visibility = if (placeholderState != null) View.INVISIBLE else View.VISIBLE

        placeholderState?.let { state ->
            binding.placeholder.apply {
                setTitle(state.title)
                setDescription(state.description)

                // Only the Error variant's button emits EVENT_RETRY; the Empty variant's button
                // does nothing.
                when (state) {
                    is PlaceholderState.Error -> {
                        setPlaceholderDrawable(R.drawable.ic_tab_layout_selected_indicator)
                        setButton(state.buttonTitle) { events.accept(EVENT_RETRY to Unit) }
                    }
                    is PlaceholderState.Empty -> {
                        setPlaceholderDrawable(R.drawable.ic_storiy_circle)
                        setButton(state.buttonTitle) { }
                    }
                }
            }
        }
    }

    fun showPurchaseResultDialog(state: PurchaseTicketResultDialogState?) {
        couponResultDialog?.dismiss()

        couponResultDialog = state?.let { dialogState ->
            val placeholderRes = if (dialogState.isSuccess) {
                R.drawable.top_level_navigation_indicator
            } else {
                R.drawable.ic_tab_layout_selected_indicator
            }

            val dialog = PurchaseCouponResultBottomSheetDialog(
                    activity!!,
                    placeholderRes,
                    dialogState.title,
                    dialogState.description,
                    Pair<CharSequence, View.OnClickListener>(dialogState.button, View.OnClickListener { events.accept(EVENT_RESULT_BUTTON to Unit) })
            )

            // This also fires when the next showPurchaseResultDialog call dismisses this sheet, so
            // EVENT_RESULT_DISMISS can follow a state change as well as a user action.
            dialog.setOnDismissListener {
                events.accept(EVENT_RESULT_DISMISS to Unit)
            }

            dialog.show()

            dialog
        }
    }

    fun showSparTicketsDialog(ui: ShowcaseUi?) {
        sparTicketsDialog?.dismiss()

        // A null ui only dismisses the previous dialog; otherwise a new dialog is built, given a
        // dismiss listener and shown.
        sparTicketsDialog = ui?.let { notNullState ->
            SparTicketsDialog.Builder(activity!!).also {
                    it.tag = notNullState.partnerName
                    it.setTitle(notNullState.title)
                    it.description = notNullState.description
                    it.extraInfo = Triple(notNullState.validity, notNullState.couponType, notNullState.discount)
                    // Null when there is no notification, so the dialog gets no tag spec.
                    it.tagSpec = notNullState.notification?.let { type -> mapNotificationType(type) }
                    it.buttonSpec = notNullState.buttonTitle to View.OnClickListener { events.accept(EVENT_PURCHASE_CLICK to Unit) }
                    // The dialog cannot be cancelled when the notification is InsufficientFunds.
                    it.cancelable = notNullState.notification !is ShowcaseUi.NotificationType.InsufficientFunds
            }.build()
            .apply {
                setOnDismissListener { events.accept(EVENT_TICKET_DIALOG_DISMISS to Unit) }
            }
            .apply {
                show()
            }
        }
    }

    // showcaseSelected and pagingError come from the epoxy controller; every other stream filters
    // events by one event id.
    override fun showcaseSelected(): Observable<ShowcaseUi> = epoxyController.onShowcaseSelected()

    override fun purchaseTicketDialogDismissed(): Observable<Unit> = events.filterEvents(EVENT_TICKET_DIALOG_DISMISS)

    override fun retry(): Observable<Unit> = events.filterEvents(EVENT_RETRY)

    override fun refresh(): Observable<Unit> = events.filterEvents(EVENT_REFRESH)

    override fun pagingError(): Observable<Unit> = epoxyController.onRetry()

    override fun backPressed(): Observable<Unit> = events.filterEvents(EVENT_BACK)

    override fun purchaseTicketButtonClicked(): Observable<Unit> = events.filterEvents(EVENT_PURCHASE_CLICK)

    override fun purchaseTicketAlertDialogDeclineButtonClicked(): Observable<Unit> = events.filterEvents(EVENT_BUY_DECLINE)

    override fun purchaseTicketAlertDialogConfirmButtonClicked(): Observable<Unit> = events.filterEvents(EVENT_BUY_CONFIRM)

    override fun purchaseTicketResultDialogDismissed(): Observable<Unit> = events.filterEvents(EVENT_RESULT_DISMISS)

    override fun purchaseTicketResultDialogButtonClicked(): Observable<Unit> = events.filterEvents(EVENT_RESULT_BUTTON)

    // The payload for EVENT_CHIP is the selected chip's id, which this stream delivers as a
    // TicketType.
    override fun chipSelected(): Observable<TicketType> = events.filterMapByIndex(EVENT_CHIP)

    // Ids for the first element of each pair pushed into events. Every event carries Unit except
    // EVENT_CHIP, which carries a chip id.
    companion object {
        const val EVENT_BACK = 1
        const val EVENT_REFRESH = 2
        const val EVENT_RETRY = 3
        const val EVENT_CHIP = 4
        const val EVENT_BUY_CONFIRM = 5
        const val EVENT_BUY_DECLINE = 6
        const val EVENT_PURCHASE_CLICK = 7
        const val EVENT_TICKET_DIALOG_DISMISS = 8
        const val EVENT_RESULT_BUTTON = 9
        const val EVENT_RESULT_DISMISS = 10
    }
}
