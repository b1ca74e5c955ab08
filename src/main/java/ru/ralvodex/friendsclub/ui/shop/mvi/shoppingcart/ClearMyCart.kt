/*
 * Singleton action that clears the cart; it compares by identity.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

object ClearMyCart : Action()
