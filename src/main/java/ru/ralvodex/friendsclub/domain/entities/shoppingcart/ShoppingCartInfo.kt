/*
 * Pairs a cart's total price with its item count as one summary value.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

/**
 * Unlike ShoppingCart, the total here is a plain Double with no Currency attached.
 */
data class ShoppingCartInfo(val totalPrice: Double, val itemsCount: Int)
