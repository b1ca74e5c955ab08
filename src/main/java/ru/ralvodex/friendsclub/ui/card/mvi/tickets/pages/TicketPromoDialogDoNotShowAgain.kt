/*
 * An action carrying one flag. Data-class equality compares that flag's value.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

data class TicketPromoDialogDoNotShowAgain(val doNotShowAgain: Boolean) : ScreenAction()
