package ru.ralvodex.friendsclub.domain.shop.shoppingcart.product

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

/**
 * Events that update cart screen state. DoNothing stands for an event that changes nothing.
 */
sealed class ShoppingCartAction {
    /**
     * Unlike CartItemsChanged, this action accepts a null cart.
     */
    data class ShoppingCartUpdated(val shoppingCart: ShoppingCart?): ShoppingCartAction()
    data class MyShoppingCartLoadingUpdated(val state: LceStateGeneric<Unit, Throwable>): ShoppingCartAction()
    data class EvreVelState(val state: LceStateGeneric<*, *>): ShoppingCartAction()
    data class CartItemsChanged(val state: ShoppingCart): ShoppingCartAction()
    data class CouponStateUpdated(val state: LceStateGeneric<*, *>): ShoppingCartAction()
    data class CartItemsStateUpdated(val state: LceStateGeneric<*, *>): ShoppingCartAction()
    data class ScreenEventStateUpdated(val screenEvent: String?): ShoppingCartAction()
    /**
     * Elements of this list may be null.
     */
    data class OverloadItemsState(val state: List<OverloadProducts?>): ShoppingCartAction()
    object DoNothing: ShoppingCartAction()
}
