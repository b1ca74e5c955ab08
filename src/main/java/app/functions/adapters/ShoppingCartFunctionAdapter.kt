/*
 * Adapts the untyped shopping cart mapper functions to the RxJava Function and Predicate
 * interfaces. The kind fixed at construction decides two things: which mapper class the function
 * must be, and how its result is treated. apply either casts the mapper's result to the type the
 * stream expects, or runs the mapper and returns a fixed intent object instead. test casts the
 * result to Boolean. If the kind does not match the mapper class, the cast of function throws
 * ClassCastException, so each adapter must be built with a matching pair.
 */
package app.functions.adapters

import app.ui.mapping.StateMapper
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.Checkout
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ClearMyCart
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ClearShoppingCartAccept
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ClearShoppingCartDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ContentLoadingState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.CouponChangeIntent
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.CouponDeleteDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.CouponState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.DeleteProduct
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.DeleteProductAccept
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.DeleteProductWithConfirm
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.Refresh
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.Reload
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShareCartLinkCreated
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShareCartState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShoppingCartLoadingUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShoppingCartUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.UnavailableProductsDelete
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.UnavailableProductsNeedDelete

/**
 * function is held as a plain (Any?) -> Any? and is cast to its concrete mapper class only inside
 * each branch. kind is never checked, so an unlisted value lands in the else branch of apply or
 * test.
 */
class ShoppingCartFunctionAdapter(private val function: (Any?) -> Any?, private val kind: Int) : Function<Any, Any>, Predicate<Any> {
    override fun apply(t: Any): Any {
        return when (this.kind) {
            // The StateMapper result is computed and dropped; this branch only ever emits the
            // CouponDeleteDismissed object.
            0 -> {
                (function as StateMapper).invoke(t)
                CouponDeleteDismissed
            }
            // Expects a ShoppingCartMapper that returns a Pair. ShoppingCartMapper kind 1 yields a
            // pair of a localized LceState and a coupon operation. ShoppingCartIntentMapper kind 0
            // turns that pair into a CouponState, which is the type kind 2 here casts to.
            1 -> {
                (function as ShoppingCartMapper).invoke(t) as Pair<*, *>
            }
            2 -> {
                (function as ShoppingCartIntentMapper).invoke(t) as CouponState
            }
            3 -> {
                (function as StateMapper).invoke(t) as ShoppingCartUpdated
            }
            4 -> {
                (function as ShoppingCartIntentMapper).invoke(t) as DeleteProductWithConfirm
            }
            // Unwraps the cart. With ShoppingCartIntentMapper kind 3, this throws
            // NullPointerException when the LceState has no content.
            6 -> {
                (function as ShoppingCartIntentMapper).invoke(t) as ShoppingCart
            }
            7 -> {
                (function as ShoppingCartIntentMapper).invoke(t) as UnavailableProductsDelete
            }
            8 -> {
                (function as ShoppingCartIntentMapper).invoke(t) as LceState<ShoppingCart>
            }
            // Kinds 9, 12 and 20 are identical: each casts a ShoppingCartMapper result to
            // LceState. With ShoppingCartMapper kinds 0 and 2 to 4, that result is the
            // error-localized state.
            9 -> {
                (function as ShoppingCartMapper).invoke(t) as LceState<*>
            }
            10 -> {
                (function as ShoppingCartIntentMapper).invoke(t) as ContentLoadingState
            }
            12 -> {
                (function as ShoppingCartMapper).invoke(t) as LceState<*>
            }
            13 -> {
                (function as ShoppingCartIntentMapper).invoke(t) as ShareCartState
            }
            // The cast is to a non-null Int. ShoppingCartIntentMapper kind 11 returns null for an
            // LceState without content, and the cast then fails.
            15 -> {
                (function as ShoppingCartIntentMapper).invoke(t) as Int
            }
            // Like kinds 0, 19, 21, 22, 24, 25, 26 and 28, this runs the mapper but replaces its
            // result with a fixed intent object.
            16 -> {
                (function as ShoppingCartIntentMapper).invoke(t)
                CouponChangeIntent
            }
            // Among ShoppingCartMapper's branches, only the share link branch can return something
            // other than an LceState or a Pair. So this kind needs a ShoppingCartMapper of kind 5
            // or above.
            17 -> {
                (function as ShoppingCartMapper).invoke(t) as ObservableSource<*>
            }
            18 -> {
                (function as ShoppingCartIntentMapper).invoke(t) as ShareCartLinkCreated
            }
            19 -> {
                (function as ShoppingCartIntentMapper).invoke(t)
                Reload
            }
            20 -> {
                (function as ShoppingCartMapper).invoke(t) as LceState<*>
            }
            21 -> {
                (function as ShoppingCartIntentMapper).invoke(t)
                Refresh
            }
            22 -> {
                (function as ShoppingCartIntentMapper).invoke(t)
                ClearMyCart
            }
            23 -> {
                (function as ShoppingCartIntentMapper).invoke(t) as DeleteProduct
            }
            24 -> {
                (function as ShoppingCartIntentMapper).invoke(t)
                Checkout
            }
            25 -> {
                (function as ShoppingCartIntentMapper).invoke(t)
                ClearShoppingCartAccept
            }
            26 -> {
                (function as ShoppingCartIntentMapper).invoke(t)
                ClearShoppingCartDismissed
            }
            27 -> {
                (function as ShoppingCartIntentMapper).invoke(t) as ShoppingCartLoadingUpdated
            }
            28 -> {
                (function as ShoppingCartIntentMapper).invoke(t)
                UnavailableProductsNeedDelete
            }
            else -> {
                (function as ShoppingCartIntentMapper).invoke(t)
                // Every kind not listed above, including 5, 11 and 14, ends here and yields
                // DeleteProductAccept.
                DeleteProductAccept
            }
        }
    }

    /**
     * Kinds 5, 11 and every other value behave the same: each casts the ShoppingCartIntentMapper
     * result to Boolean. Only that mapper's kinds 2, 7 and 10 return a Boolean; any other result
     * throws ClassCastException.
     */
    override fun test(t: Any): Boolean {
        return when (this.kind) {
            5 -> (function as ShoppingCartIntentMapper).invoke(t) as Boolean
            11 -> (function as ShoppingCartIntentMapper).invoke(t) as Boolean
            else -> (function as ShoppingCartIntentMapper).invoke(t) as Boolean
        }
    }
}
