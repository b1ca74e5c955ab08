/*
 * A payload-free singleton action, so every send reuses the same object.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

object TicketPromoDialogButton : ScreenAction()
