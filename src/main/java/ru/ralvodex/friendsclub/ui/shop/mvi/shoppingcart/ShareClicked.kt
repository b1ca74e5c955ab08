/*
 * A payload-free singleton Action, so each dispatch is the same instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

object ShareClicked : Action()
