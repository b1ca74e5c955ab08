package ru.ralvodex.friendsclub.domain.shop.shoppingcart.product

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem

/**
 * Private at top level, so only this file can use it.
 */
private sealed class UpdateProductResult {

    data class Success(val cartItem: CartItem): UpdateProductResult()

    data class Delete(val cartItem: CartItem, val productId: Int): UpdateProductResult()

    object DoNothing: UpdateProductResult()
}
