/*
 * Action wrapping one ShoppingCart value with data-class equality semantics.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class ShoppingCartUpdated(val shoppingCart: ShoppingCart): Action()
