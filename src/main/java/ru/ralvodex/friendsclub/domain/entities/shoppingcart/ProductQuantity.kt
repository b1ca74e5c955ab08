package ru.ralvodex.friendsclub.domain.entities.shoppingcart

/**
 * Product ID + quantity combination
 */
data class ProductQuantity(val id: Int, val quantity: String)
