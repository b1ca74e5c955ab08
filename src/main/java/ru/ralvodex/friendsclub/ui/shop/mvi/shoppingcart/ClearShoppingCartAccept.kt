/*
 * Singleton action that accepts the clear-cart prompt; it compares by identity.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

object ClearShoppingCartAccept : Action()
