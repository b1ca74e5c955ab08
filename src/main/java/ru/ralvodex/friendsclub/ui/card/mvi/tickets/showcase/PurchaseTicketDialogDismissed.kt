/*
 * A singleton screen action for the dismissal of the ticket purchase dialog.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

object PurchaseTicketDialogDismissed : ScreenAction()
