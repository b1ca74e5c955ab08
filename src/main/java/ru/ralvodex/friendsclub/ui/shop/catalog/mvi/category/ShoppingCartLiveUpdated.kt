package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

/**
 * A ScreenAction carrying a ShoppingCartLive. It is a separate type from ShoppingCartUpdated,
 * which carries a ShoppingCart.
 */
data class ShoppingCartLiveUpdated(val shoppingCart: ShoppingCartLive) : ScreenAction()
