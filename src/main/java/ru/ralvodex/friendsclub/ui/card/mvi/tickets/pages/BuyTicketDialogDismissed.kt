/*
 * ScreenAction with no data; one shared instance, so any two uses compare equal.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

object BuyTicketDialogDismissed : ScreenAction()
