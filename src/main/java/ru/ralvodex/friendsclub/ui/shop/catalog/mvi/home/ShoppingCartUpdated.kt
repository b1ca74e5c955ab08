/*
 * Action carrying the updated cart together with a flag that tells whether delivery was requested.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class ShoppingCartUpdated(val shoppingCart: ShoppingCart, val isDeliveryRequested: Boolean) : ScreenAction()
