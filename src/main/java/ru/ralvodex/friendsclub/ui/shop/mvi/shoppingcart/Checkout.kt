/*
 * Singleton checkout action; as an object it compares by identity.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

object Checkout : Action()
