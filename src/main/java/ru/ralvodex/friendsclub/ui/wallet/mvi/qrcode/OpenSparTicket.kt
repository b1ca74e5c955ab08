package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi

/**
 * Equality depends on TicketUi.equals, so two opens of equal tickets compare equal.
 */
data class OpenSparTicket(
        val ticket: TicketUi
) : ScreenAction()
