/*
 * Groups the contract of the tickets screen under one object: View exposes every user intent as an
 * RxJava Observable, and ViewState is the immutable snapshot that View is typed on through
 * MviView. Intents flow out of the view as streams. Data classes such as ShowcaseShortItem,
 * BuyTicket and NewTicketPromoDialogState travel inside ViewState as the contents of lists and
 * dialogs.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import tickets.entities.Chip
import tickets.entities.PlaceholderState
import tickets.entities.PurchaseTicketResultDialogState
import tickets.entities.ShowcaseUi

object TicketScreen {
    /**
     * Each method returns a stream of one kind of user event. Streams of Unit signal only that the
     * event happened, while typed streams also carry a value, such as the clicked TicketModel or
     * the selected TicketType.
     */
    interface View : MviView<ViewState> {
        fun ticketClicks(): Observable<TicketModel>
        fun showcaseItemClick(): Observable<ShowcaseShortItem>
        fun refreshShowcase(): Observable<Unit>
        fun doNotShowTicketDialogAgain(): Observable<Boolean>
        fun ticketDialogDismissed(): Observable<Unit>
        fun ticketDialogButton(): Observable<String>
        fun applyTicket(): Observable<Unit>
        fun ticketApplyDialogDismissed(): Observable<Unit>
        fun buyTicketDialogDismissed(): Observable<Unit>
        fun buyTicketDialogConfirmed(): Observable<Unit>
        fun buyTicketDialogDeclineButton(): Observable<Unit>
        fun purchaseCouponResultDialogButton(): Observable<Pair<String, Boolean>>
        fun purchaseCouponResultDialogDismissed(): Observable<Unit>
        fun playAction(): Observable<Unit>
        fun showcaseAction(): Observable<Unit>
        fun chipSelected(): Observable<TicketType>
        fun ticketDialogConfirmed(): Observable<Unit>
        fun buyClicked(): Observable<Unit>
        fun refreshAction(): Observable<Unit>
        fun reloadAction(): Observable<Unit>
        fun placeholderButtonClicks(): Observable<Unit>
    }

    /**
     * Entry of the showcase list; id and both tag fields may be null, unlike BuyTicket.id, which
     * is always non-null.
     */
    data class ShowcaseShortItem(
            val id: String?,
            val name: String,
            val price: Int,
            val endDate: String,
            val tagColor: String?,
            val tagText: String?,
            val isPromotion: Boolean,
            val notifyAction: Boolean
    )

    /**
     * isChecked holds the current state of the checkbox labelled by checkboxTitle.
     */
    data class NewTicketPromoDialogState(
            val title: String,
            val description: String,
            val notification: String,
            val buttonTitle: String,
            val isChecked: Boolean,
            val checkboxTitle: String
    )

    data class Params(val screenScopeName: String)

    data class BuyTicket(
            val id: String,
            val notifyAction: Boolean
    )

    /**
     * Loading and error flags are kept separately for the whole screen, the showcase and the
     * tickets, so each section can show its own progress or failure.
     */
    data class ViewState(
            val balance: String,
            val isLoading: Boolean,
            val showcase: List<ShowcaseShortItem>,
            val showcaseLoading: Boolean,
            val showcaseError: Boolean,
            val tickets: List<TicketModel>,
            val ticketsLoading: Boolean,
            val placeholderState: PlaceholderState?,
            val loadError: String?,
            val error: SingleEvent<String?>?,
            val chips: List<Chip>,
            val sparTicket: TicketUi?,
            val showcaseItem: ShowcaseUi?,
            val buyTicketAlertDialogState: BuyTicket?,
            val applyTicketId: String?,
            val ticketPromoDialogState: NewTicketPromoDialogState?,
            val partnerTicket: PartnerTicketUi?,
            val purchaseTicketResultDialogState: PurchaseTicketResultDialogState?
    )
}
