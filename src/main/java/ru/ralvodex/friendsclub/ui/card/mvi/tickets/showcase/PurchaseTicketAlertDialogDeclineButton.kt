/*
 * A singleton screen action for the decline button of the ticket purchase alert dialog.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

object PurchaseTicketAlertDialogDeclineButton : ScreenAction()
