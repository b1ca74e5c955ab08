/*
 * ScreenAction carrying a ticket id and a notify flag; equality compares both.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

data class PurchaseCouponResultDialogButton(
    val ticketId: String,
    val notifyAction: Boolean
) : ScreenAction()
