package ru.ralvodex.friendsclub.domain.shop.shoppingcart.product

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

/**
 * Every field is nullable, so consumers must handle null for each one.
 */
data class ShoppingCartState(
        val myShoppingCart: ShoppingCart?,
        val shoppingCartLoadingState: ShoppingCartStateLce?,
        val overloadedItems: List<ShoppingCartOverloadedProduct>?,
        val cartItemsUpdateState: ShoppingCartLOadingState?,
        val screenEventUpdateState: String?,
        val couponState: ShoppingCartCouponState?,
        val evreVelState: ShoppingCartStateLce?
)
