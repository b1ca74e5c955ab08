package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import tickets.entities.PlaceholderState
import tickets.entities.PurchaseTicketResultDialogState
import tickets.entities.ShowcaseUi

object TicketScreen {
    interface View : MviView<ViewState>

    /**
     * id, tagColor and tagText are nullable, so consumers must handle items that lack them.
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

    data class NewTicketPromoDialogState(
            val title: String,
            val description: String,
            val notification: String,
            val buttonTitle: String,
            val isChecked: Boolean,
            val checkboxTitle: String
    )

    /**
     * screenScopeName is private, yet it still takes part in this data class's equals, hashCode
     * and toString.
     */
    data class Params(val screenScopeName: String)

    data class BuyTicket(
            val id: String,
            val notifyAction: Boolean
    )

    /**
     * As a data class, equals compares every field, so a copy with identical values counts as the
     * same state; nullable fields carry no value when null.
     */
    data class ViewState(
            val balance: String,
            val balanceLoading: Boolean,
            val showcase: List<ShowcaseUi>,
            val showcaseLoading: Boolean,
            val showcaseError: Boolean,
            val tickets: List<TicketUi>,
            val isLoading: Boolean,
            val placeholderState: PlaceholderState?,
            val error: String?,
            val snackbarError: SingleEvent<String?>?,
            val chips: List<ShowcaseShortItem>,
            val ticket: TicketUi?,
            val showcaseItem: ShowcaseUi?,
            val buyTicket: BuyTicket?,
            val applyTicketId: String?,
            val newTicketPromoDialogState: NewTicketPromoDialogState?,
            val partnerTicket: PartnerTicketUi?,
            val purchaseTicketResult: PurchaseTicketResultDialogState?
    )
}
