/*
 * Defines the types shared by the card barcode screen's view and presenter. The view exposes each
 * user action as an RxJava Observable. The presenter combines those actions into one immutable
 * ViewState, which it hands back for rendering. Nested data classes hold the barcode image, card
 * text, banner, tickets and dialog content. Params carries the screen's scope name, which the
 * presenter factory reads from the injection scope.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

import android.graphics.Bitmap
import ru.ralvodex.base.ui.mvi.core.MviView
import io.reactivex.Observable
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.wallet.Banner
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResponse
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

// Contract (view, state and parameters) of the card barcode screen.
interface CardBarcodeScreen {

    /**
     * A null banner together with isLoading lets the view tell "still loading" apart from "nothing
     * to show".
     */
    data class BannerUi(val isLoading: Boolean, val banner: Banner?)

    data class Barcode(val img: Bitmap)

    /**
     * The title, description and account fields are CharSequence, so they can hold styled text.
     * cardNumber may be null.
     */
    data class CardState(
        val barcode: Barcode,
        val cardTitle: CharSequence,
        val cardDescription: CharSequence,
        val cardNumber: String?,
        val accountTitle: CharSequence
    )

    /**
     * Each subclass exposes its text through the abstract accessors, so the view can render any
     * dialog without checking which variant it is.
     */
    sealed class DialogState {
        abstract fun title(): String?
        abstract fun description(): String?
        abstract fun buttonTitle(): String?

        data class NotAuthorized(
            val title: String,
            val description: String,
            val buttonTitle: String?
        ) : DialogState() {
            override fun title(): String? = title

            override fun description(): String? = description

            override fun buttonTitle(): String? = buttonTitle
        }

        data class WalletNotExists(val title: String, val description: String, val buttonTitle: String? = null) :
            DialogState() {
            override fun title(): String? = title

            override fun description(): String? = description

            override fun buttonTitle(): String? = null
        }
    }

    /**
     * Read by the presenter factory from the scope; screenScopeName is the only field.
     */
    data class Params(val screenScopeName: String)

    /**
     * A null listTickets is distinct from an empty list, and isShowAllVisible controls the "show
     * all" entry independently of the list.
     */
    data class TicketsInfo(val isShowAllVisible: Boolean, val listTickets: List<TicketModel>?)

    /**
     * Each method returns a stream of one user action. Most streams emit Unit, but
     * barcodeToQrButtonIntent carries a Boolean flag and ticketDialogButtonIntent carries a
     * String.
     */
    interface View : MviView<ViewState> {
        fun ticketClickIntent(): Observable<TicketModel>
        fun backPressedIntent(): Observable<Unit>
        fun clearSnackbarIntent(): Observable<Unit>
        fun dialogButtonIntent(): Observable<Unit>
        fun dialogDismissedIntent(): Observable<Unit>
        fun gotoGamesIntent(): Observable<Unit>
        fun barcodeToQrButtonIntent(): Observable<Boolean>
        fun gotoShowcaseIntent(): Observable<Unit>
        fun gotoTicketsIntent(): Observable<Unit>
        fun attachIntent(): Observable<Unit>
        fun applyTicketConfirmIntent(): Observable<Unit>
        fun applyTicketDeclineIntent(): Observable<Unit>
        fun ticketDialogButtonIntent(): Observable<String>
        fun ticketDialogDismissedIntent(): Observable<Unit>
        fun partnerTicketDialogDismissedIntent(): Observable<Unit>
        fun walletBannerClickIntent(): Observable<Unit>
    }

    /**
     * One full snapshot of the screen. A null dialogState, ticket or partnerTicket means that
     * overlay is not shown. The error message is wrapped in SingleEvent, and snackbarState is
     * untyped.
     */
    data class ViewState(
        val walletIsVisible: Boolean,
        val cardStatusCode: String? = null,
        val ticketsInfo: TicketsInfo?,
        val error: SingleEvent<String>?,
        val phoneNumber: String? = null,
        val switchButtonTitle: CharSequence?,

        val balanceNotEmpty: Boolean,
        val isLoading: Boolean,

        val walletStatus: WalletAccountResponse,

        val cardState: CardState?,
        val bannerUi: BannerUi,

        val dialogState: DialogState?,

        val ticket: TicketUi?,

        val partnerTicket: PartnerTicketUi?,
        val applyTicketId: String?,
        val timeRemaining: Long? = null,
        val snackbarState: Any? = null,

        val url: String?
    )
}
