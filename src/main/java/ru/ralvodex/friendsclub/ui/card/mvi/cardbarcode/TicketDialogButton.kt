/*
 * ScreenAction carrying a ticket id string, so actions with equal ids are equal.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

data class TicketDialogButton(val ticketId: String) : ScreenAction()
