/*
 * Singleton action that asks to confirm coupon deletion; it compares by identity.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

object CouponConfirmDeleteIntent : Action()
