/*
 * Holds a mutable, nullable ShoppingCartController reference, which stays null until it is
 * assigned.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

class ViewStateDiffDispatcher {
    var controller: ShoppingCartController? = null
}
