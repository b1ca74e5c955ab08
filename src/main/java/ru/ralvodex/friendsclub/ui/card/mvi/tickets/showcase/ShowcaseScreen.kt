/*
 * Defines the contract of the ticket showcase MVI screen. ViewState holds everything the view
 * renders, and BuyTicket describes a pending purchase inside it. View exposes every user intent as
 * an Observable, and its MviView base ties it to ViewState. The listed screen actions are what
 * reach the presenter from outside.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

import androidx.paging.PagingData

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

import tickets.entities.Chip
import tickets.entities.PlaceholderState
import tickets.entities.PurchaseTicketResultDialogState
import tickets.entities.ShowcaseUi

class ShowcaseScreen {

    /**
     * This is an immutable snapshot, so a change means copying it; a null tickets, ticket or
     * buyTicket means nothing to show for that part.
     */
    data class ViewState(
        val balance: String,
        val toolbarBalance: String?,
        val balanceLoading: Boolean,
        val balanceError: Boolean,
        val tickets: PagingData<ShowcaseUi>?,
        val placeholderState: PlaceholderState?,
        val isLoading: Boolean,
        val listLoading: Boolean,
        val listError: Boolean,
        val chips: List<Chip>,
        val pagingRetry: SingleEvent<Unit>?,
        val ticket: ShowcaseUi?,
        val buyTicket: BuyTicket?,
        val purchaseTicketResult: PurchaseTicketResultDialogState?
    )

    /**
     * Pairs the ticket id with a flag that the purchase flow reads.
     */
    data class BuyTicket(
        val id: String,
        val notifyAction: Boolean
    )

    /**
     * Each method returns a stream of one user event; chipSelected carries the chosen TicketType.
     */
    interface View : MviView<ViewState> {
        fun showcaseSelected(): Observable<ShowcaseUi>
        fun purchaseTicketDialogDismissed(): Observable<Unit>
        fun retry(): Observable<Unit>
        fun refresh(): Observable<Unit>
        fun pagingError(): Observable<Unit>
        fun backPressed(): Observable<Unit>
        fun purchaseTicketButtonClicked(): Observable<Unit>
        fun purchaseTicketAlertDialogDeclineButtonClicked(): Observable<Unit>
        fun purchaseTicketAlertDialogConfirmButtonClicked(): Observable<Unit>
        fun purchaseTicketResultDialogDismissed(): Observable<Unit>
        fun purchaseTicketResultDialogButtonClicked(): Observable<Unit>
        fun chipSelected(): Observable<TicketType>
    }
}
