/*
 * A payload-free singleton Action that differs from Refresh only by its type.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

object Reload : Action()
