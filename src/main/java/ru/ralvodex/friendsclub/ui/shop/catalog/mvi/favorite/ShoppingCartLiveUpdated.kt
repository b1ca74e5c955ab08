/*
 * Screen action carrying a new ShoppingCartLive value.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

data class ShoppingCartLiveUpdated(
    val cartLive: ShoppingCartLive
) : ScreenAction()
