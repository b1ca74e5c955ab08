/*
 * Wraps one untyped Kotlin function so Rx operators can use it as a filter or as a mapper, with an
 * integer kind choosing how the result is treated. Rx calls test when the adapter serves as a
 * Predicate and apply when it serves as a Function, and both run the same wrapped function on the
 * incoming event. The kind changes only the cast applied to the result. For some kinds it instead
 * replaces the result with a fixed event object.
 */
package app.productlist.mapping

import go.productlist.AddressSearchDialogDismissed
import go.productlist.AddressSearchItemSelected
import go.productlist.AddressSuggestUpdatedState
import go.productlist.Back
import go.productlist.NextPageLoadingState
import go.productlist.OpenShoppingCart
import go.productlist.Refresh
import go.productlist.SetFavoriteState
import go.productlist.ShippingAddressUpdatedState
import go.productlist.ShippingAddressesState
import go.productlist.ShoppingCartItemsUpdateState
import go.productlist.SortAndFilterOpen
import go.productlist.SortDialogDismissed
import go.productlist.SortDialogSubmitted
import go.productlist.SpecialOffersCategoriesDismissed
import go.productlist.SpecialOffersCategoriesSelected
import go.productlist.SpecialOffersClicked
import go.productlist.SyncProducts

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

// Adapts a Kotlin function to an Rx Predicate or Function; [kind] selects the result type.
class RxFunctionAdapter(val function: Function1<Any?, Any?>, val kind: Int) : Predicate<Any>,
    Function<Any, Any> {
    /**
     * Every branch casts the result to Boolean, so the kind does not change the outcome here. A
     * result that is null or is not a Boolean makes the cast throw inside the Rx chain.
     */
    override fun test(event: Any): Boolean {
        return when (this.kind) {
            0 -> {
                this.function(event) as Boolean
            }

            3 -> {
                this.function(event) as Boolean
            }

            4 -> {
                this.function(event) as Boolean
            }

            else -> {
                this.function(event) as Boolean
            }
        }
    }

    /**
     * Casting branches return the function's own result after a runtime type check. Kinds 7, 10,
     * 13, 16, 27 and 28 run the function only for its side effects and return a fixed object.
     * Kinds not listed, such as 0, 3, 4 or 22, reach the else branch, which also discards the
     * result and returns Back.
     */
    override fun apply(event: Any): Any {
        return when (this.kind) {
            1 -> {
                this.function(event) as SortAndFilterOpen
            }

            2 -> {
                this.function(event) as AddressSearchItemSelected
            }

            5 -> {
                // Only the Pair type is checked, not its components, so kind 5 and kind 21 both
                // accept a pair with any contents.
                this.function(event) as Pair<*, *>
            }

            6 -> {
                this.function(event) as SpecialOffersClicked;
            }

            7 -> {
                // Example: with kind 7, any event runs the function and the stream receives
                // SortDialogDismissed, whatever the function returned.
                this.function(event)
                SortDialogDismissed
            }

            8 -> {
                // The star projection checks only that the result is an LceState, not the type of
                // its content.
                this.function(event) as LceState<*>;
            }

            9 -> {
                this.function(event) as SortDialogSubmitted;
            }

            10 -> {
                this.function(event)
                SpecialOffersCategoriesDismissed;
            }

            11 -> {
                this.function(event) as SpecialOffersCategoriesSelected;
            }

            12 -> {
                this.function(event) as ShoppingCartItemsUpdateState;
            }

            13 -> {
                this.function(event)
                SyncProducts
            }

            14 -> {
                this.function(event) as LceState<*>;
            }

            15 -> {
                this.function(event) as NextPageLoadingState;
            }

            16 -> {
                this.function(event)
                AddressSearchDialogDismissed
            }

            17 -> {
                this.function(event) as LceState<*>;
            }

            18 -> {
                this.function(event) as SetFavoriteState;
            }

            19 -> {
                this.function(event) as LceState<*>;
            }

            20 -> {
                this.function(event) as AddressSuggestUpdatedState;
            }

            21 -> {
                this.function(event) as Pair<*, *>
            }

            23 -> {
                this.function(event) as LceState<*>;
            }

            24 -> {
                this.function(event) as ShippingAddressesState;
            }

            25 -> {
                this.function(event) as LceState<*>;
            }

            26 -> {
                this.function(event) as ShippingAddressUpdatedState;
            }

            27 -> {
                this.function(event)
                OpenShoppingCart
            }

            28 -> {
                this.function(event)
                Refresh
            }

            else -> {
                this.function(event)
                Back
            }
        }
    }
}
