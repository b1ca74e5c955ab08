/*
 * ScreenAction carrying one TicketUi; data class equality compares that ticket.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi

data class OpenSparTicket(val ticket: TicketUi) : ScreenAction()
