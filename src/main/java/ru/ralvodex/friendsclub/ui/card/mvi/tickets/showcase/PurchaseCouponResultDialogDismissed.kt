/*
 * A singleton screen action for the dismissal of the coupon result dialog.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

object PurchaseCouponResultDialogDismissed : ScreenAction()
