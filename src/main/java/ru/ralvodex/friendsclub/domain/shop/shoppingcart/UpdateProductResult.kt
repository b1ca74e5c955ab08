/*
 * Result of updating one cart product: a changed item, no change, or deletion of an item with its
 * product id.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem

sealed class UpdateProductResult {
    data class Success(val cartItem: CartItem) : UpdateProductResult()
    object DoNothing : UpdateProductResult()
    data class Delete(val cartItem: CartItem, val productId: Int) : UpdateProductResult()
}
