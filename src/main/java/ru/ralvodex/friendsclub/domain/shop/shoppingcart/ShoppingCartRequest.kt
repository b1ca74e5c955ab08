/*
 * Lists the requests the shopping cart can receive: syncing and refreshing the cart, changing line
 * quantities, coupons, and deleting lines or unavailable products. It also covers accepting or
 * declining a deletion and sharing the cart. Requests without data are singleton objects; the rest
 * are data classes compared by value.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ProductQuantity
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

sealed class ShoppingCartRequest {
    data class UpdateShoppingCartState(val shoppingCartLive: ShoppingCartLive) : ShoppingCartRequest()

    /**
     * screenEvent defaults to "cart", the same default as
     * ShoppingCartAction.ScreenEventStateUpdated.
     */
    data class UpdateScreenEventState(val screenEvent: String = "cart") : ShoppingCartRequest()

    object SyncProducts : ShoppingCartRequest()

    /**
     * One request covers both directions for the line with this id; the isIncrement flag chooses
     * which.
     */
    data class IncOrDecCartItem(val id: Int, val isIncrement: Boolean) : ShoppingCartRequest()

    data class EditProductQuantity(val productQuantity: ProductQuantity) : ShoppingCartRequest()

    object ClearMyShoppingCart : ShoppingCartRequest()

    data class AddCoupon(val coupon: String) : ShoppingCartRequest()

    data class DeleteCoupon(val coupon: String) : ShoppingCartRequest()

    data class DeleteCartItem(val id: Int) : ShoppingCartRequest()

    data class ChangeProductUntil(val id: Int): ShoppingCartRequest()

    object DeleteUnavailableProducts : ShoppingCartRequest()

    object AcceptDeleteCartItem: ShoppingCartRequest()

    object ShareMyCart : ShoppingCartRequest()

    object RefreshMyShoppingCart : ShoppingCartRequest()

    object DeclineDeleteCartItem: ShoppingCartRequest()

}
