/*
 * A ScreenAction carrying a ShoppingCart value; two instances are equal when their carts are
 * equal.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class ShoppingCartUpdated(
    val shoppingCart: ShoppingCart
) : ScreenAction()
