/*
 * Action carrying a ShoppingCart value, distinct from the live-cart action type.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

internal data class ShoppingCartUpdated(val shoppingCart: ShoppingCart) : ScreenAction()
