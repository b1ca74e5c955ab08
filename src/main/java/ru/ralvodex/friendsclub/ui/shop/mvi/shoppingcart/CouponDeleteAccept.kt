/*
 * Singleton action that accepts coupon deletion; it compares by identity.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

object CouponDeleteAccept : Action()
