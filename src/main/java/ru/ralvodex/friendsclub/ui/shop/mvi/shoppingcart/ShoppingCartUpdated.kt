/*
 * Wraps a ShoppingCart in an Action subtype for cart updates.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class ShoppingCartUpdated(val shoppingCart: ShoppingCart) : Action()
