/*
 * Screen action carrying an updated ShoppingCart value.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class ShoppingCartUpdated(
    val cart: ShoppingCart
) : ScreenAction()
