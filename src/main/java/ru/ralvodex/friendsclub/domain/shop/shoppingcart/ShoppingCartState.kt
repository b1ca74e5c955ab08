/*
 * Holds one immutable snapshot of the shopping cart screen: the cart plus separate nullable
 * progress states for sharing, loading, coupon, item removal and replacement-option changes.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class ShoppingCartState(
    val myShoppingCart: ShoppingCart?,
    val shareMyCartState: LceStateGeneric<*, *>?,
    val shoppingCartLoadingState: LceStateGeneric<*, *>?,
    val contentLoadingState: LceStateGeneric<*, *>?,
    val needUpdateCartItems: Boolean,
    val couponState: CouponState?,
    val removeCartItemIdState: Int?,
    val unavailableProductsDeleted: LceStateGeneric<*, *>?,
    val screenEventUpdateState: String?,
    val changeReplacementOptionState: LceStateGeneric<*, *>?
)
