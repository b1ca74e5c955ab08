/*
 * Wraps an untyped mapping function so that RxJava operators can use it as a Function and as a
 * Predicate. apply calls the function and casts its result to the type named for the caseIndex, so
 * a mismatch throws ClassCastException inside the operator. test casts the result to Boolean for
 * every index, so the wrapped function must return a non-null Boolean.
 */
package app.shoppingcart.mapping

import go.shoppingcart.AddressSuggestUpdatedState
import go.shoppingcart.CheckServices
import go.shoppingcart.ContentLoadingState
import go.shoppingcart.ProductSwipeMenuStateChange
import go.shoppingcart.ShareCartLinkCreated
import go.shoppingcart.ShareCartState
import go.shoppingcart.ShippingAddressesState
import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

/**
 * Adapts a mapping function to RxJava's Function and Predicate, casting the result by case index.
 */
class CartStreamOperator(val function: (Any)-> Any?, val caseIndex: Int): Function<Any,Any>, Predicate<Any>
{

    override fun apply(t: Any): Any = when(caseIndex)
    {
        4,10,1,6 -> function(t) as ShoppingCart
        // These indices yield Single sources, for operators that subscribe to the returned source.
        0,3,5 -> function(t) as SingleSource< *>
        // Only the LceState class is checked here; its type argument is erased at runtime.
        28,12,24,17,13 ->  function(t) as LceState<*>
        // Index 8 passes the result through without any type check.
        8 -> function(t) as Any
        // A CompletableSource result suits operators that only await completion.
        2 -> function(t) as CompletableSource
        14 -> function(t) as CheckServices
        18 -> function(t) as ShareCartState
        15 -> function(t) as ContentLoadingState
        19 -> function(t) as ProductSwipeMenuStateChange
        // An ObservableSource result can emit any number of values, unlike the Single cases.
        22 -> function(t) as ObservableSource< *>

        21 -> function(t) as Int
        23 -> function(t) as ShareCartLinkCreated
        25 -> function(t) as AddressSuggestUpdatedState
        else ->  function(t) as ShippingAddressesState
    }




    override fun test(t: Any): Boolean = when (caseIndex)
    {

        // Every index, including those listed here, takes the same cast. A null or non-Boolean
        // result fails instead of reading as false.
        16, 7, 9, 11,20,26 -> function(t) as Boolean

        else -> function(t) as Boolean

}
}
