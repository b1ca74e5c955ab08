/*
 * Maps values from the QR code screen's streams into screen actions or plain values, with the kind
 * fixed at construction choosing one of thirty conversions. Many Unit inputs become a fixed action
 * object. Other inputs are wrapped in an action, have content extracted from an LCE state, or are
 * reduced to a Boolean or a card number. Each branch casts its input first, so a value of the
 * wrong type throws ClassCastException instead of being mapped.
 */
package app.mvi.mapping2

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.tickets.Tickets
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.UpReadState
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.AddAccountButtonClicked
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.ApplyTicketAlertDialogDeclineButton
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.ApplyTicketState
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.Attach
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.BackPressed
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.BankSelected
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.CardState
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.ClearSnackbar
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.DialogDismissed
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.GotoGames
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.GotoShowcase
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.GotoTickets
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.InvalidClicked
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.MessageServerDismissed
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrToBarcodeButton
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.RetryLinkBank
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.RetryLinkBankUpdateState
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.TickedDialogDismissed
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.TicketDialogButton
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.UpdateTicketsInfo
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.UpdateTimer
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.UpdateWallet
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.UpreadDialogClicked
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.UpreadDialogDismissed

class QrCodeStateMapper(
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(input: Any?): Any {
        when (kind) {
            0 -> {
                input as LceState<*>
                // The result of requireContent is cast to a non-null Card, so a null result makes
                // the cast throw.
                return input.requireContent() as Card
            }
            1 -> {
                input as Unit
                // Kind 11 maps to this same GotoGames action.
                return GotoGames
            }
            2 -> {
                input as Unit
                return GotoShowcase
            }
            3 -> {
                input as Unit
                return GotoTickets
            }
            4 -> {
                input as LceState<*>
                return input.requireContent() as String
            }
            5 -> {
                input as WalletAccountResult
                // The account result itself is discarded, and any result leads to a wallet update.
                return UpdateWallet
            }
            6 -> {
                input as Unit
                return Attach
            }
            7 -> {
                input as Unit
                return BackPressed
            }
            8 -> {
                input as LceState<*>
                // True just when the state reports content and that content is not null; a state
                // that does not report content gives false.
                return input.isContent && input.content != null
            }
            9 -> {
                input as Unit
                return QrToBarcodeButton
            }
            10 -> {
                input as Unit
                return DialogDismissed
            }
            11 -> {
                input as Unit
                return GotoGames
            }
            12 -> {
                input as Unit
                return ApplyTicketAlertDialogDeclineButton
            }
            13 -> {
                input as Unit
                return TickedDialogDismissed
            }
            14 -> {
                input as Unit
                return AddAccountButtonClicked
            }
            15 -> {
                input as String
                return TicketDialogButton(input)
            }
            16 -> {
                input as Unit
                return InvalidClicked
            }
            17 -> {
                input as Long
                // The timer tick is wrapped as it is, so 3L becomes UpdateTimer(3).
                return UpdateTimer(input)
            }
            18 -> {
                input as Unit
                return MessageServerDismissed
            }
            19 -> {
                input as Bank
                return RetryLinkBank(input)
            }
            20 -> {
                input as LceState<*>
                return RetryLinkBankUpdateState(input)
            }
            21 -> {
                input as Unit
                return ClearSnackbar
            }
            22 -> {
                input as UpReadState
                return UpreadDialogClicked(input)
            }
            23 -> {
                input as Unit
                return UpreadDialogDismissed
            }
            24 -> {
                input as Card
                // Reduces a card to its full number.
                return input.fullNumber
            }
            25 -> {
                input as Pair<*, *>
                // The first element may be any Number and is converted with toInt, so 2.0 gives 2.
                // The second element must be a BankLinkType.
                return BankSelected((input.first as Number).toInt(), (input.second as BankLinkType))
            }
            26 -> {
                input as TicketModel
                // True when the ticket's status type equals 3, and false for every other value.
                return input.StatusType == 3
            }
            27 -> {
                input as LceState<*>
                // Replaces the loaded Tickets content with its ticket list
                val content = input.content
                // A null content stays null rather than becoming an empty list. The loading flag
                // and the error are copied over unchanged.
                val tickets = if (content != null) (content as Tickets).tickets else null
                return UpdateTicketsInfo(LceStateGeneric(input.isLoading, tickets, input.error))
            }
            28 -> {
                input as LceState<*>
                return ApplyTicketState(input)
            }
            else -> {
                input as Pair<*, *>
                // The pair's first element must be a card state and the second any CharSequence,
                // such as a String.
                return CardState((input.first as QrCodeScreen.CardState), (input.second as CharSequence))
            }
        }
    }
}
