package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

/**
 * A ScreenAction carrying a ShoppingCart. Equality and hashing compare that cart.
 */
data class ShoppingCartUpdated(val shoppingCart: ShoppingCart) : ScreenAction()
