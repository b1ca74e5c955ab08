/*
 * ScreenAction wrapping one TicketUi, so two instances are equal when their tickets are equal.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi

data class OpenSparTicket(val ticket: TicketUi) : ScreenAction()
