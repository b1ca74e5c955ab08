/*
 * Defines the MVI contract for a QR code screen. The View exposes each user action as an RxJava
 * Observable, and the screen is drawn from one immutable ViewState. ViewState gathers the smaller
 * state classes declared here: card, bank dialog, tickets, snackbar, server error and the
 * ScreenState variants. CardState in turn embeds a ScreenState. Apart from ScreenState's
 * accessors, the types only hold data.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.RequiredScreen
import ru.ralvodex.friendsclub.domain.entities.wallet.UpReadState
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResponse
import ru.ralvodex.friendsclub.ui.core.qrcode.entities.CodeType
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.DialogState

class QrCodeScreen {

    /** Параметры, нужные для инициализации View. */
    data class Params constructor(val screenScopeName: String, val fromKdTabs: Boolean)

    /** MVI интерфейс, описывающий взаимодействие с View (представлением). */
    interface View : MviView<ViewState> {
        /**
         * Unlike most intents here, this one carries data: the ticket that was tapped.
         */
        fun ticketClicked(): Observable<TicketModel>
        fun clearSnackbar(): Observable<Unit>
        fun backpress(): Observable<Unit>
        fun dialogDismissed(): Observable<Unit>
        fun attach(): Observable<Unit>
        fun messageServerDismissed(): Observable<Unit>
        fun invalidClick(): Observable<Unit>
        fun gotoTicketsClicked(): Observable<Unit>
        fun qrToBarcodeButton(): Observable<Unit>
        fun dismissTicketInfo(): Observable<Unit>
        fun gotoGamesClicked(): Observable<Unit>
        fun gotoShowcase(): Observable<Unit>
        fun addAccountClick(): Observable<Unit>
        fun bankClicked(): Observable<Unit>
        /**
         * Emits the chosen Bank, while bankClicked only signals a tap.
         */
        fun bankSelected(): Observable<Bank>
        /**
         * Emits the UpReadState the dialog was shown for, so the handler knows which state was
         * confirmed.
         */
        fun upreadDialogClicked(): Observable<UpReadState>
        fun upreadDialogDismissed(): Observable<Unit>
        /**
         * Carries the Bank whose linking should be retried.
         */
        fun retryLinkBank(): Observable<Bank>
        /** Emits the id of the partner ticket whose dialog button was tapped. */
        fun showTicketDialog(): Observable<String>
        fun applyTicketAlertDialogConfirmButton(): Observable<Unit>
        fun applyTicketAlertDialogDeclineButton(): Observable<Unit>
        fun confirmState(): Observable<Unit>
    }

    /** Модель для представления состояния экрана. */
    data class ViewState(
        val ticketsInfo: TicketsInfo?,
        val error: SingleEvent<String>?,
        val phoneNumber: String? = null,
        val cardTitle: CharSequence?,
        val banks: List<Bank>,
        val walletAccountResponse: WalletAccountResponse,
        val bankLinkType: BankLinkType?,
        val upReadState: UpReadState?,
        val requiredScreens: List<RequiredScreen>,
        val cardState: CardState?,
        val selectBankDialogState: SelectBankDialogState?,
        val sparTicket: TicketUi?,
        val partnerTicket: PartnerTicketUi?,
        val applyTicketId: String?,
        val timeLeft: Long?,
        val screenStates: List<ScreenState>,
        val snackbarState: SnackbarState?,
        val openTimeSettings: SingleEvent<Boolean>,
        val badServer: BadServer?,
        val url: String? = null,
        val upreadDialogState: DialogState
    )

    /**
     * The base class stores the message text privately and exposes it through getText. enabled has
     * three values: true for Normal, false for the three error variants, and null for Loading.
     * Each subclass supplies its own button text.
     */
    sealed class ScreenState constructor(
        private val text: CharSequence?,
        val enabled: Boolean?
    ) {

        /**
         * Passes null text, so getText returns null for this state.
         */
        data class Normal constructor(private val buttonText: CharSequence?) : ScreenState(null, true) {
            override fun getButtonText(): CharSequence? {
                return buttonText
            }
        }

        /**
         * enabled is null here, meaning neither enabled nor disabled while loading.
         */
        data class Loading constructor(private val buttonText: CharSequence?) : ScreenState(null, null) {
            override fun getButtonText(): CharSequence? {
                return buttonText
            }
        }

        /**
         * The text goes both into this data class's own property and to the base class. The
         * property is used by equals, hashCode and copy; the base class value is what getText
         * returns.
         */
        data class InvalidQr constructor(private val text: CharSequence?, private val buttonText: CharSequence?) :
            ScreenState(text, false) {
            override fun getButtonText(): CharSequence? {
                return buttonText
            }
        }

        /**
         * Takes String rather than CharSequence, but both values are still read back as
         * CharSequence.
         */
        data class InvalidTime constructor(private val text: String?, private val buttonText: String?) :
            ScreenState(text, false) {

            override fun getButtonText(): CharSequence? {
                return buttonText
            }
        }

        data class NoAccountOrMoney constructor(private val text: CharSequence?, private val buttonText: CharSequence?) :
            ScreenState(text, false) {
            override fun getButtonText(): CharSequence? {
                return buttonText
            }
        }

        /**
         * None of the subclasses override this, so it always returns the text given to the base
         * constructor.
         */
        open fun getText(): CharSequence? {
            return text
        }

        abstract fun getButtonText(): CharSequence?
    }

    /**
     * codeType is narrowed to CodeType.QrCode. The card's button state uses the same ScreenState
     * variants.
     */
    data class CardState constructor(
        val codeType: CodeType.QrCode,
        val cardTitle: CharSequence,
        val cardDescription: CharSequence,
        val cardNumber: String?,
        val qr4x4Enabled: Boolean,
        val screenState: ScreenState,
        val accountTitle: CharSequence
    )

    /**
     * unboundBank is the only nullable text, so the dialog can be built without naming an unlinked
     * bank.
     */
    data class SelectBankDialogState constructor(
        val title: CharSequence,
        val description: CharSequence,
        val unboundBank: CharSequence?,
        val repeat: CharSequence,
        val repeatButton: CharSequence,
        val addNewBank: CharSequence,
        val banks: List<Bank>
    )

    data class TicketsInfo constructor(val isShowAllVisible: Boolean, val listTickets: List<TicketModel>)

    /**
     * icon defaults to null, but color has no default and must be passed even when null.
     */
    data class SnackbarState constructor(val icon: Int? = null, val color: Int?, val message: String)

    data class BadServer constructor(val title: String, val description: String)

}
