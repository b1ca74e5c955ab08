/*
 * Lists the actions that change shopping cart screen state: loading progress, cart contents,
 * coupons, a line marked by id, screen events and cart sharing. Because the class is sealed, every
 * subclass is declared here, so a `when` over these actions can be exhaustive.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

sealed class ShoppingCartAction {
    data class ContentLoadingStateUpdated(val state: LceStateGeneric<*, *>) : ShoppingCartAction()

    /**
     * Unlike CartItemsUpdated, the cart here is nullable, so this action may carry no cart at all.
     */
    data class ShoppingCartUpdated(val shoppingCart: ShoppingCart?) : ShoppingCartAction()

    data class CouponStateUpdated(val state: CouponState) : ShoppingCartAction()

    data class CartItemsUpdated(val state: ShoppingCart) : ShoppingCartAction()

    data class UpdateRemoveCartItemState(val id: Int): ShoppingCartAction()

    object ClearRemoveCartItemState: ShoppingCartAction()

    /**
     * The screen event defaults to "cart" when this action is created without an argument.
     */
    data class ScreenEventStateUpdated(
        val screenEvent: String = "cart"
    ) : ShoppingCartAction()

    data class MyShoppingCartLoadingUpdated(val state: LceStateGeneric<*, *>) : ShoppingCartAction()

    object DoNothing: ShoppingCartAction()

    data class UnavailableProductsDeleted(val shoppingCartState: LceStateGeneric<*, *>) : ShoppingCartAction()

    data class ShareMyCartState(val state: LceStateGeneric<*, *>) : ShoppingCartAction()

    /**
     * Abstract and without members, so only a subclass of it can be instantiated.
     */
    abstract class ChangeReplacementOptionState: ShoppingCartAction()
}
