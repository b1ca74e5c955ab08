/*
 * A screen action from the coupon result dialog button that carries a ticket id and a notifyAction
 * flag, compared by value as a data class.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

data class PurchaseCouponResultDialogButton(
    val ticketId: String,
    val notifyAction: Boolean
) : ScreenAction()
