/*
 * Action carrying a ShoppingCart; data class equality compares that cart.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class NextClicked(val shoppingCart: ShoppingCart) : Action()
