/*
 * An action carrying a ticket id. As a data class, equal ids give equal actions.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

data class TicketDialogButton(val ticketId: String) : ScreenAction()
