/*
 * Confirming the apply-ticket dialog schedules an ApplyTicket request for ticketId on the
 * presenter's ticket model, then returns null.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl

class ApplyTicketAlertDialogConfirmButtonCommand(
    val presenter: QrCodePresenter, val ticketId: String
) : () -> ScreenAction? {
    /**
     * modelTickets is cast to ModelTicketsImpl, so any other implementation throws
     * ClassCastException here.
     */
    override fun invoke(): ScreenAction? {
        (presenter.modelTickets as ModelTicketsImpl).scheduleRequest(ModelTicketsImpl.Request.ApplyTicket(ticketId))
        return null
    }
}
