/*
 * Action carrying the ShoppingCart used when deleting unavailable products.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class UnavailableProductsDelete(val shoppingCart: ShoppingCart) : Action()
