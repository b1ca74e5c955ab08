package ru.ralvodex.friendsclub.domain.shop.shoppingcart.product

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem

/**
 * Outcome of one quantity or unit change of a cart item.
 */
sealed class UpdateProductResult {

    data class Success(val cartItem: CartItem): UpdateProductResult()

    data class Delete(val cartItem: CartItem, val productId: Int): UpdateProductResult()

    object DoNothing: UpdateProductResult()
}
