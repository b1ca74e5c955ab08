/*
 * Singleton action for changing the coupon; it compares by identity.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

object CouponChangeIntent : Action()
