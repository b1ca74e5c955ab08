/*
 * Wraps one Kotlin function so RxJava operators can call it either as a mapping step or as a
 * filter. apply runs the function on each item. Depending on kind, it then either casts the result
 * to an expected intent or state type, or discards the result and returns a fixed intent object.
 * test ignores kind and uses the function's result as the Boolean verdict. Both fields are fixed
 * at construction, so an instance never changes behaviour.
 */
package app.shoppingcart.handlers

import go.shoppingcart.AddressChangeIntentButtonClicked
import go.shoppingcart.ChangeAddressWarningDialogDismissed
import go.shoppingcart.ChangeProductQuantity
import go.shoppingcart.CheckServiceAvailable
import go.shoppingcart.ClearMyCart
import go.shoppingcart.ClearShoppingCartAccept
import go.shoppingcart.ClearShoppingCartDismissed
import go.shoppingcart.ClearanceNotAvailableDialogDismissed
import go.shoppingcart.CouponButtonClicked
import go.shoppingcart.CouponDeleteAccept
import go.shoppingcart.CouponDeleteDismissed
import go.shoppingcart.DecrementProductQuantity
import go.shoppingcart.DeleteProduct
import go.shoppingcart.DeleteProductAccept
import go.shoppingcart.DeleteProductDismissed
import go.shoppingcart.ExpressDeliveryState
import go.shoppingcart.GoToCatolog
import go.shoppingcart.IncorrectAddressDialogDismissed
import go.shoppingcart.IncrementProductQuantity
import go.shoppingcart.Refresh
import go.shoppingcart.Reload
import go.shoppingcart.ShareClicked
import go.shoppingcart.ShippingAddressUpdatedState
import go.shoppingcart.ShoppingCartLoadingUpdated
import go.shoppingcart.ToMuchProductsDialogDismissed
import go.shoppingcart.UnavailableProductsDismissed
import go.shoppingcart.UnavailableProductsNeedDelete

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import kotlin.jvm.functions.Function1

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Adapts a Kotlin function to RxJava's Function and Predicate;
 * [kind] selects which result the mapping yields.
 */
class CartIntentMapper(
        val function: Function1<Any, Any>,
        val kind: Int
) : Function<Any, Any>, Predicate<Any> {

    /**
     * A cast branch throws ClassCastException when the function returns a different type, so kind
     * must match what the function produces. The constant branches still call the function first,
     * so its side effects happen before the fixed object is emitted.
     */
    override fun apply(p0: Any): Any =
            when (kind) {
                0 -> function(p0) as ExpressDeliveryState
                1 -> function(p0) as LceState<*>
                2 -> function(p0) as ShippingAddressUpdatedState
                // For example, with kind 3 any input calls the function once and yields Reload,
                // whatever the function returned.
                3 -> { function(p0); Reload }
                4 -> { function(p0); Refresh }
                5 -> { function(p0); ClearMyCart }
                6 -> function(p0) as DeleteProduct
                7 -> { function(p0); CouponDeleteAccept }
                8 -> { function(p0); ClearShoppingCartAccept }
                9 -> { function(p0); ClearShoppingCartDismissed }
                11 -> { function(p0); DeleteProductAccept }
                12 -> { function(p0); DeleteProductDismissed }
                13 -> function(p0) as IncrementProductQuantity
                14 -> function(p0) as DecrementProductQuantity
                15 -> { function(p0); CouponDeleteDismissed }
                16 -> { function(p0); UnavailableProductsNeedDelete }
                17 -> { function(p0); UnavailableProductsDismissed }
                18 -> { function(p0); ShareClicked }
                19 -> function(p0) as CouponButtonClicked
                20 -> function(p0) as LceState<*>
                21 -> { function(p0); GoToCatolog }
                22 -> { function(p0); ChangeAddressWarningDialogDismissed }
                23 -> { function(p0); ToMuchProductsDialogDismissed }
                24 -> { function(p0); CheckServiceAvailable }
                25 -> { function(p0); IncorrectAddressDialogDismissed }
                26 -> { function(p0); ClearanceNotAvailableDialogDismissed }
                27 -> { function(p0); AddressChangeIntentButtonClicked }
                // Kind 10, any negative kind and any kind above 28 are not listed, so they reach
                // the else branch and are cast to ChangeProductQuantity.
                28 -> function(p0) as ShoppingCartLoadingUpdated
                else -> function(p0) as ChangeProductQuantity
            }

    /**
     * The function must return a non-null Boolean; any other result makes the cast throw, which
     * RxJava delivers to the stream as an error.
     */
    override fun test(p0: Any): Boolean =
            function(p0) as Boolean
}
