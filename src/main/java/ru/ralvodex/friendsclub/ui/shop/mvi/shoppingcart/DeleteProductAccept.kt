/*
 * Singleton action that accepts product deletion; it compares by identity.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

object DeleteProductAccept : Action()
