/*
 * Singleton action that dismisses coupon deletion; it compares by identity.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

object CouponDeleteDismissed : Action()
