/*
 * Screen action carrying a ShoppingCartLive value; data class equality compares that value.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

data class ShoppingCartLiveUpdated(
    val shoppingCart: ShoppingCartLive
) : ScreenAction()
