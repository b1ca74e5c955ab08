/*
 * A payload-free singleton Action, so every dispatch is the same instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

object Refresh : Action()
