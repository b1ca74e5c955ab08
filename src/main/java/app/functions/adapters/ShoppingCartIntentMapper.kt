/*
 * Turns values from the shopping cart streams into MVI intents, view states and plain values, with
 * one conversion per kind fixed at construction. Each branch casts p0 to the single type it
 * expects and throws ClassCastException on anything else, so a kind may only be used on a stream
 * carrying that type. Several kinds ignore p0 and return a fixed object, so any emission acts as a
 * trigger. ShoppingCartFunctionAdapter invokes these mappers and casts their results again to the
 * type its own kind expects.
 */
package app.functions.adapters

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ProductQuantity
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.CouponOperation
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ChangeProductQuantity
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ChangeProductUntil
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.Checkout
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ClearMyCart
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ClearShoppingCartAccept
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ClearShoppingCartDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ContentLoadingState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.CouponChangeIntent
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.CouponState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.DecrementProductQuantity
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.DeleteProduct
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.DeleteProductAccept
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.DeleteProductDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.DeleteProductWithConfirm
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.IncrementProductQuantity
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ProductSwipeMenuStateChange
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.Refresh
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.Reload
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShareCartLinkCreated
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShareCartState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShoppingCartLiveUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShoppingCartLoadingUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.UnavailableProductsDelete
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.UnavailableProductsNeedDelete
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ProductSwipeMenuState

/**
 * Implements the Kotlin function type so that the adapter can hold it as (Any?) -> Any?. Any kind
 * outside 0 to 28 falls through to the swipe menu branch.
 */
class ShoppingCartIntentMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (this.kind) {
            // Expects a pair of an LceState and a CouponOperation, which is the shape
            // ShoppingCartMapper kind 1 produces.
            0 -> {
                p0 as Pair<*, *>
                return CouponState(
                    lce = (p0.first as LceState<*>),
                    couponOperation = p0.second as CouponOperation
                )
            }
            1 -> {
                return DeleteProductWithConfirm(showConfirmDialog = p0 as Boolean)
            }
            2 -> {
                // Returns a Boolean for filtering, as kinds 7 and 10 also do.
                return (p0 as LceState<*>).isContent
            }
            3 -> {
                // Precondition: content is present and is a ShoppingCart. Null content throws
                // NullPointerException from the !! before the cast is reached.
                return (p0 as LceState<*>).content!! as ShoppingCart
            }
            4 -> {
                return UnavailableProductsDelete(shoppingCart = p0 as ShoppingCart)
            }
            5 -> {
                p0 as LceState<*>
                // The cart content is replaced by Unit, keeping only whether it is present
                val data = p0.content?.let {
                    // Content of any other type fails this cast, so the state must carry either a
                    // ShoppingCart or nothing.
                    it as ShoppingCart
                    Unit
                }
                // Example: loading with a cart and no error becomes LceStateGeneric(true, Unit,
                // null); loading with no cart becomes LceStateGeneric(true, null, null).
                return LceStateGeneric(p0.isLoading, data, p0.error)
            }
            6 -> {
                return ContentLoadingState(p0 as LceState<*>)
            }
            7 -> {
                // True exactly when the state is not loading.
                return !(p0 as LceState<*>).isLoading
            }
            8 -> {
                // Kinds 8, 13 to 15 and 18 to 23 ignore p0 entirely, so the upstream value only
                // signals that the intent should fire.
                return CouponChangeIntent
            }
            9 -> {
                return ShareCartState(p0 as LceState<*>)
            }
            10 -> {
                p0 as LceState<*>
                // Example: isLoading true with a cart present gives true. isLoading true with null
                // content gives false, and so does any state that is not loading.
                return p0.isLoading && p0.content != null
            }
            11 -> {
                // Null content passes through as null; content that is not an Int throws
                // ClassCastException.
                return (p0 as LceState<*>).content as Int?
            }
            12 -> {
                return ShareCartLinkCreated(link = p0 as String)
            }
            13 -> {
                return Reload
            }
            14 -> {
                return Refresh
            }
            15 -> {
                return ClearMyCart
            }
            16 -> {
                // p0 must be a non-null Int product id, as in kinds 24, 25 and 28.
                return DeleteProduct(productId = p0 as Int)
            }
            17 -> {
                return ShoppingCartLoadingUpdated(lce = p0 as LceState<*>)
            }
            18 -> {
                return Checkout
            }
            19 -> {
                return UnavailableProductsNeedDelete
            }
            20 -> {
                return ClearShoppingCartAccept
            }
            21 -> {
                return ClearShoppingCartDismissed
            }
            22 -> {
                return DeleteProductAccept
            }
            23 -> {
                return DeleteProductDismissed
            }
            24 -> {
                return IncrementProductQuantity(productId = p0 as Int)
            }
            25 -> {
                return DecrementProductQuantity(productId = p0 as Int)
            }
            26 -> {
                return ShoppingCartLiveUpdated(p0 as ShoppingCartLive)
            }
            27 -> {
                return ChangeProductQuantity(productQuantity = p0 as ProductQuantity)
            }
            28 -> {
                return ChangeProductUntil(productId = p0 as Int)
            }
            else -> {
                // Reached by kind 29 and by any other unmatched value, including negative ones.
                return ProductSwipeMenuStateChange(p0 as ProductSwipeMenuState)
            }
        }
    }
}
