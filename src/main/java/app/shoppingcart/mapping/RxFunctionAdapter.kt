/*
 * Lets Kotlin function objects be passed where an io.reactivex.functions.Function is required. The
 * kind given at construction names the concrete class that function must be. apply casts function
 * to that class, calls its invoke with the incoming value and returns the result as is.
 */
package app.shoppingcart.mapping

import app.binding.MappingFunction
import app.dispatch2.CouponStateMapper
import app.dispatch4.DispatchFunction
import app.functions2.BranchFunction
import mapping.OrderPayStatusFunction

// Captures a Function1<Any, Any>; apply delegates via captured function.
class RxFunctionAdapter(val function: Function1<Any, Any>, val kind: Int) : io.reactivex.functions.Function<Any, Any> {
    /**
     * Kind must match the class of function: kinds 4 and 7 need an OrderPayResultFunction, and
     * kind 12 needs a CartMapperFunction. A mismatch is not caught at construction but throws
     * ClassCastException on the first apply. Any kind above 28 or below 0 expects a
     * CartUpdateFunction.
     */
    override fun apply(p1: Any): Any? = when (kind) {
        0 -> (function as MappingFunction).invoke(p1)
        1 -> (function as CouponStateMapper).invoke(p1)
        2 -> (function as MappingFunction).invoke(p1)
        3 -> (function as DispatchFunction).invoke(p1)
        4 -> (function as OrderPayResultFunction).invoke(p1)
        5 -> (function as MappingFunction).invoke(p1)
        6 -> (function as MappingFunction).invoke(p1)
        7 -> (function as OrderPayResultFunction).invoke(p1)
        8 -> (function as BranchFunction).invoke(p1)
        9 -> (function as MappingFunction).invoke(p1)
        10 -> (function as MappingFunction).invoke(p1)
        11 -> (function as MappingFunction).invoke(p1)
        12 -> (function as CartMapperFunction).invoke(p1)
        13 -> (function as OrderPayStatusFunction).invoke(p1)
        14 -> (function as DispatchFunction).invoke(p1)
        15 -> (function as CartMapperFunction).invoke(p1)
        16 -> (function as CartMapperFunction).invoke(p1)
        17 -> (function as CartMapperFunction).invoke(p1)
        18 -> (function as CartRepositoryFunction).invoke(p1)
        19 -> (function as CartRepositoryFunction).invoke(p1)
        20 -> (function as CartMapperFunction).invoke(p1)
        21 -> (function as CartRepositoryFunction).invoke(p1)
        22 -> (function as CartRepositoryFunction).invoke(p1)
        23 -> (function as CartMapperFunction).invoke(p1)
        24 -> (function as CartMapperFunction).invoke(p1)
        25 -> (function as CartRepositoryFunction).invoke(p1)
        26 -> (function as CartMapperFunction).invoke(p1)
        27 -> (function as CartMapperFunction).invoke(p1)
        28 -> (function as CartRepositoryFunction).invoke(p1)
        else -> (function as CartUpdateFunction).invoke(p1)
    }
}
