/*
 * Holds one immutable snapshot of shopping cart data: the cart, its overloaded items, a screen
 * event string, and separate LceStateGeneric values for cart loading, item updates, the coupon and
 * the evreVel item list. All seven fields are nullable, so readers must handle null, and a
 * data-class copy gives an altered snapshot.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart.product

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class ShoppingCartState(
        val myShoppingCart: ShoppingCart?,
        val shoppingCartLoadingState: LceStateGeneric<Unit, Throwable>?,
        val overloadedItems: List<OverloadItem>?,
        val cartItemsUpdateState: LceStateGeneric<Unit, Throwable>?,
        val screenEventUpdateState: String?,
        val couponState: LceStateGeneric<String, Throwable>?,
        val evreVelState: LceStateGeneric<List<CartItem>, Throwable>?
)
