/*
 * Closed set of actions that addProductsToCart and updateCart in the catalog model emit as
 * Observable streams. Most carry an LceStateGeneric progress value, others carry a cart, a screen
 * event string or overload items, and DoNothing carries nothing.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart.product

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

sealed class ShoppingCartAction {
    /**
     * The cart may be null here, unlike in CartItemsChanged.
     */
    data class ShoppingCartUpdated(val shoppingCart: ShoppingCart?): ShoppingCartAction()
    data class MyShoppingCartLoadingUpdated(val state: LceStateGeneric<Unit, Throwable>): ShoppingCartAction()
    data class EvreVelState(val state: LceStateGeneric<List<CartItem>, Throwable>): ShoppingCartAction()
    data class CartItemsChanged(val state: ShoppingCart): ShoppingCartAction()
    data class CouponStateUpdated(val state: LceStateGeneric<String, Throwable>): ShoppingCartAction()
    data class CartItemsStateUpdated(val state: LceStateGeneric<Unit, Throwable>): ShoppingCartAction()
    data class ScreenEventStateUpdated(val screenEvent: String?): ShoppingCartAction()
    data class OverloadItemsState(val state: List<OverloadItem>): ShoppingCartAction()
    object DoNothing: ShoppingCartAction()
}
