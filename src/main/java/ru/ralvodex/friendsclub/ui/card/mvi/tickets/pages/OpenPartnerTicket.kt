/*
 * ScreenAction carrying one PartnerTicketUi; data class equality compares that ticket.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi

data class OpenPartnerTicket(val ticket: PartnerTicketUi) : ScreenAction()
