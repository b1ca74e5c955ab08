/*
 * Action carrying a ShoppingCartLive value; data class equality compares that value.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

data class ShoppingCartLiveUpdated(
        val shoppingCart: ShoppingCartLive
) : Action()
