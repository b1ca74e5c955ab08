/*
 * Action pairing an updated cart with a Boolean flag; both fields decide equality.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class ShoppingCartUpdated(
    val shoppingCart: ShoppingCart,
    val shouldShowOverload: Boolean
) : ScreenAction()
