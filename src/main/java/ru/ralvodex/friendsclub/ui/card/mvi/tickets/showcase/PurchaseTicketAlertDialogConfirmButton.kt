/*
 * A singleton screen action for the confirm button of the ticket purchase alert dialog.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

object PurchaseTicketAlertDialogConfirmButton : ScreenAction()
