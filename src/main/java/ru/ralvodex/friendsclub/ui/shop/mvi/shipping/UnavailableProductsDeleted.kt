/*
 * Action subtype carrying the ShoppingCart left after unavailable products are deleted.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class UnavailableProductsDeleted(
    val shoppingCart: ShoppingCart
) : Action()
