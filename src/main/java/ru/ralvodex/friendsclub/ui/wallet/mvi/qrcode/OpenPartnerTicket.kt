package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi

/**
 * Equality depends on PartnerTicketUi.equals, so two opens of equal tickets compare equal.
 */
data class OpenPartnerTicket(
        val ticket: PartnerTicketUi
) : ScreenAction()
