/*
 * Singleton action that dismisses product deletion; it compares by identity.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

object DeleteProductDismissed : Action()
