/*
 * Converts one input into a shopping-cart event, a Boolean flag or a comparison result, chosen by
 * kind, for callers that need a one-argument function. Kinds that ignore the argument return a
 * fixed event object. The other kinds cast the argument, so a value of the wrong type throws
 * ClassCastException. Any kind outside 0 to 28 yields IncorrectAddressDialogDismissed.
 */
package app.shoppingcart.handlers

import app.relay.Utils

import go.shoppingcart.AddressSuggestUpdatedState
import go.shoppingcart.ChangeAddressWarningDialogDismissed
import go.shoppingcart.CheckServiceAvailable
import go.shoppingcart.ClearMyCart
import go.shoppingcart.ClearShoppingCartAccept
import go.shoppingcart.ClearShoppingCartDismissed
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
import go.shoppingcart.ShippingAddressesState
import go.shoppingcart.ShoppingCartLoadingUpdated
import go.shoppingcart.ToMuchProductsDialogDismissed
import go.shoppingcart.UnavailableProductsDismissed
import go.shoppingcart.UnavailableProductsNeedDelete

import ru.ralvodex.base.domain.entities.LceStateGeneric

class ShoppingCartEventFactory(val kind: Int)
    : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when(kind) {
        0 -> AddressSuggestUpdatedState(p1 as LceStateGeneric<*, *>)
        // Returns a Boolean, not an event: true whenever the state is not content.
        1 -> !(p1 as LceStateGeneric<*, *>).isContent
        2 -> ShippingAddressesState(p1 as LceStateGeneric<*, *>)
        3 -> ShippingAddressUpdatedState(p1 as LceStateGeneric<*, *>)
        4 -> Reload
        5 -> Refresh
        6 -> CouponDeleteAccept
        7 -> ClearMyCart
        // The argument must be a non-null Int; a null makes the cast fail.
        8 -> DeleteProduct(p1 as Int)
        // Returns a Boolean that is true whenever the state is not loading.
        9 -> !(p1 as LceStateGeneric<*, *>).isLoading
        10 -> ClearShoppingCartAccept
        11 -> ClearShoppingCartDismissed
        12 -> DeleteProductAccept
        13 -> DeleteProductDismissed
        14 -> IncrementProductQuantity(p1 as Int)
        15 -> DecrementProductQuantity(p1 as Int)
        // The generic arguments are unchecked at runtime, so only the LceStateGeneric class itself
        // is verified here.
        16 -> ExpressDeliveryState(p1 as LceStateGeneric<Unit, Throwable>)
        // Always false, whatever the input.
        17 -> false
        18 -> CouponDeleteDismissed
        // The result is whatever Utils.checkEqual returns for the nullable argument and the fixed
        // route string.
        19 -> Utils.checkEqual(p1 as String?, "it", p1, "/authorized/tabs")
        20 -> UnavailableProductsNeedDelete
        21 -> UnavailableProductsDismissed
        22 -> ShareClicked
        23 -> CouponButtonClicked(p1 as String)
        24 -> GoToCatolog
        25 -> ChangeAddressWarningDialogDismissed
        26 -> ToMuchProductsDialogDismissed
        27 -> CheckServiceAvailable
        28 -> ShoppingCartLoadingUpdated(p1 as LceStateGeneric<*, *>)
        else -> IncorrectAddressDialogDismissed
    }
}
