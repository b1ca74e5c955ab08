/*
 * A singleton screen action for a click on the purchase ticket button.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

object PurchaseTicketButtonClicked : ScreenAction()
