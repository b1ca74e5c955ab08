/*
 * On attach, it asks the wallet model for the remaining OTP codes, hides cashback when card state
 * is present, and syncs the active tickets. It always returns null.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl

class AttachCommand(
    val presenter: QrCodePresenter,
    val viewState: QrCodeScreen.ViewState
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        val qrPresenter = presenter
        val walletModel = qrPresenter.walletModel
        walletModel.getRemainingOtpCodes()
        // Cashback is hidden, with both flags false, only when cardState is non-null. The card
        // state's contents are not read.
        viewState.cardState?.let {
            walletModel.setCashbackVisibility(false, false)
        }
        (qrPresenter.modelTickets as ModelTicketsImpl).syncTickets(type = TicketType.Active)
        return null
    }
}
