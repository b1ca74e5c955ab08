/*
 * A ScreenAction carrying a ShoppingCartLive value; two instances are equal when their carts are
 * equal.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

data class ShoppingCartLiveUpdated(
    val shoppingCart: ShoppingCartLive
) : ScreenAction()
