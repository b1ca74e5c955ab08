/*
 * Adapts one untyped Kotlin function to the RxJava Function, Predicate and Consumer interfaces, so
 * the same wrapped callable can serve a map, filter or subscribe step. In apply, the integer kind
 * chooses which concrete function type the wrapped value is cast to and how its result is shaped;
 * accept and test ignore kind. If kind and the real class of function disagree, or a result has an
 * unexpected type, a ClassCastException is thrown when a method runs rather than at construction.
 */
package app.catalog.mapping

import app.dispatch4.DispatchFunction
import app.functions2.BranchFunction
import app.mapping4.ConfigurableMapper
import app.shoppingcart.handlers.ShoppingCartMapper
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.Close
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.FilterAndSortingUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.FilterColorValueChanged
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.FilterSliderValueChanged
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.FilterTextCleared
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.FilterTextClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.MultiSelectDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.MultiSelectDialogSubmitted
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ResetAllFilters
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.SingleSelectDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.SingleSelectDialogSubmitted
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.Submit

/**
 * The constructor checks nothing, so a function whose class does not fit kind is only detected
 * when a method is called.
 */
class ActionAdapter constructor(
    val function: Function1<*, *>,
    val kind: Int,
) : Function<Any, Any>,
    Predicate<Any>,
    Consumer<Any> {

    /**
     * On the Consumer path the wrapped value must be a DispatchFunction, and its return value is
     * dropped.
     */
    override fun accept(p1: Any) {
        (function as DispatchFunction).invoke(p1)
    }

    override fun apply(p1: Any): Any {
        // Each branch casts the wrapped value before invoking it; kinds not listed, such as 1 or
        // 16, fall to the last branch and expect a FilterSliderValueChanged result.
        return when (kind) {
            0 -> (function as FilterActionMapper)(p1)
            2 -> (function as FilterActionMapper)(p1)
            3 -> (function as ShoppingCartMapper)(p1)
            4 -> (function as FilterActionMapper)(p1)
            5 -> (function as ConfigurableMapper)(p1)
            // For kinds 6 through 15 the mapper still runs, so a failing cast inside it still
            // throws, but its result is discarded and a fixed character is returned instead.
            6 -> {
                (function as FilterActionMapper)(p1)
                '9'
            }
            7 -> {
                (function as FilterActionMapper)(p1)
                '0'
            }
            8 -> {
                (function as FilterActionMapper)(p1)
                '1'
            }
            9 -> {
                (function as FilterActionMapper)(p1)
                '2'
            }
            10 -> {
                (function as FilterActionMapper)(p1)
                '3'
            }
            11 -> {
                (function as FilterActionMapper)(p1)
                '4'
            }
            12 -> {
                (function as FilterActionMapper)(p1)
                '5'
            }
            13 -> {
                (function as FilterActionMapper)(p1)
                '6'
            }
            14 -> {
                (function as FilterActionMapper)(p1)
                '7'
            }
            15 -> {
                (function as FilterActionMapper)(p1)
                '8'
            }
            // These branches cast the mapper's result to the expected action type, so a mapper
            // built with a different kind fails here with a ClassCastException.
            17 -> (function as FilterActionMapper)(p1) as FilterColorValueChanged
            18 -> (function as FilterActionMapper)(p1) as FilterTextCleared
            19 -> (function as FilterActionMapper)(p1) as FilterTextClicked
            // The dismiss, close, reset and submit branches return the singleton object once the
            // mapper has run, whatever the mapper produced.
            20 -> {
                (function as FilterActionMapper)(p1)
                MultiSelectDialogDismissed
            }
            21 -> (function as FilterActionMapper)(p1) as MultiSelectDialogSubmitted
            22 -> {
                (function as FilterActionMapper)(p1)
                SingleSelectDialogDismissed
            }
            23 -> (function as FilterActionMapper)(p1) as SingleSelectDialogSubmitted
            24 -> (function as FilterActionMapper)(p1) as ProductFiltersAndSorting
            // Only this branch wraps a BranchFunction, and its result must already be a
            // FilterAndSortingUpdated.
            25 -> (function as BranchFunction)(p1) as FilterAndSortingUpdated
            26 -> {
                (function as FilterActionMapper)(p1)
                Close
            }
            27 -> {
                (function as FilterActionMapper)(p1)
                ResetAllFilters
            }
            28 -> {
                (function as FilterActionMapper)(p1)
                Submit
            }
            else -> (function as FilterActionMapper)(p1) as FilterSliderValueChanged
        }!!
    }

    /**
     * On the filter path the wrapped value must be a FilterActionMapper whose result is a Boolean,
     * as its kind 13 yields from isContent; any other result throws.
     */
    override fun test(p1: Any): Boolean {
        return (function as FilterActionMapper)(p1) as Boolean
    }
}
