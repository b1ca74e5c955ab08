/*
 * Lists, as a sealed hierarchy, the requests that can be made against the shopping cart. Requests
 * with no input are singleton objects, and the rest are data classes whose fields carry the input,
 * so a `when` over a request can be exhaustive without an else branch.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart.product

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

sealed class ShoppingCartRequest {

    object RefreshMyShoppingCart: ShoppingCartRequest()

    object SyncProducts: ShoppingCartRequest()

    /**
     * The cart lines to add; their products not in the cart yet are appended with their
     * quantities.
     */
    data class AddProductsRequest(val items: List<CartItem>): ShoppingCartRequest()

    data class IncOrDecCartItem(val id: ProductItem, val isIncrement: Boolean): ShoppingCartRequest()

    data class ChangeProductUnitType(
            val productItem: ProductItem,
            val productUnitType: ProductUnitType
    ): ShoppingCartRequest()

    data class AddCoupon(val coupon: String): ShoppingCartRequest()

    /**
     * Carries the same List<CartItem> payload as AddProductsRequest, so only the subclass tells
     * the two apart and a handler must match on the type, not the field.
     */
    data class ClearAndAddProducts(val items: List<CartItem>): ShoppingCartRequest()

    data class UpdateScreenEventState(val screenEvent: String?): ShoppingCartRequest()

    data class UpdateShoppingCartState(val shoppingCartLive: ShoppingCartLive): ShoppingCartRequest()

    data class GetEvreVelRequest(val id: Int): ShoppingCartRequest()

}
