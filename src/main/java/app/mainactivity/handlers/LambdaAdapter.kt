/*
 * Lets one Function1 be passed where RxJava expects a Consumer, a Function or a Predicate. All
 * three methods read the same caseIndex. The index picks the concrete type the wrapped function is
 * cast to and what happens to its result: accept drops it, apply returns it or a fixed value, and
 * test casts it to Boolean. If the index picks a type the wrapped function does not have, the cast
 * throws ClassCastException.
 */
package app.mainactivity.handlers

import app.functions.adapters.ActionMapper
import app.functions.adapters.ShoppingCartIntentMapper
import app.functions.adapters.ShoppingCartMapper
import app.deferred.CounterFunction
import app.dispatch3.DispatchFunction
import app.ui.mapping.StateMapper
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.ui.payment.mvi.webpay.ReceivedError
import ru.ralvodex.friendsclub.ui.payment.mvi.webpay.Retry
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.CouponConfirmDeleteIntent
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.CouponDeleteAccept
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShareClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.UnavailableProductsDismissed

// Wraps a Function1 as an Rx Consumer, Function or Predicate; caseIndex selects the behaviour.
class LambdaAdapter(private val function: Function1<Any?, Any?>, private val caseIndex: Int) : Consumer<Any?>, Function<Any?, Any?>, Predicate<Any?> {
    /**
     * The result of invoke is discarded. Indices with no branch of their own cast to
     * DispatchFunction.
     */
    override fun accept(p1: Any?) {
        when (caseIndex) {
            0 -> (function as MainActivityAction).invoke(p1)
            3 -> (function as MainActivityAction).invoke(p1)
            6 -> (function as DispatchFunction).invoke(p1)
            8 -> (function as MainActivityAction).invoke(p1)
            12 -> (function as CounterFunction).invoke(p1)
            14 -> (function as StateMapper).invoke(p1)
            else -> (function as DispatchFunction).invoke(p1)
        }
    }

    /**
     * `.let { constant }` still runs the function for its side effect but emits the constant. For
     * example, index 16 emits ReceivedError whatever the mapper returns.
     */
    override fun apply(p1: Any): Any? = when (caseIndex) {
        // Indices 1, 4 and 9 invoke the mapper and always emit false.
        1 -> (function as StateMapper).invoke(p1).let { false }
        4 -> (function as StateMapper).invoke(p1).let { false }
        5 -> (function as StateMapper).invoke(p1)
        9 -> (function as StateMapper).invoke(p1).let { false }
        13 -> (function as StateMapper).invoke(p1)
        16 -> (function as StateMapper).invoke(p1).let { ReceivedError }
        17 -> (function as StateMapper).invoke(p1).let { Retry }
        18 -> (function as StateMapper).invoke(p1).let { Retry }
        19 -> (function as StateMapper).invoke(p1)
        20 -> (function as StateMapper).invoke(p1)
        // Only indices 21, 25 and 26 cast to a type other than StateMapper in this method.
        21 -> (function as ShoppingCartIntentMapper).invoke(p1)
        22 -> (function as StateMapper).invoke(p1)
        23 -> (function as StateMapper).invoke(p1).let { CouponConfirmDeleteIntent }
        24 -> (function as StateMapper).invoke(p1).let { CouponDeleteAccept }
        25 -> (function as ActionMapper).invoke(p1).let { UnavailableProductsDismissed }
        26 -> (function as ShoppingCartMapper).invoke(p1)
        27 -> (function as StateMapper).invoke(p1).let { ShareClicked }
        28 -> (function as StateMapper).invoke(p1)
        else -> (function as StateMapper).invoke(p1)
    }

    /**
     * A null or non-Boolean result makes the `as Boolean` cast throw. Indices other than 2, 7 and
     * 10 cast to CounterFunction.
     */
    override fun test(p1: Any): Boolean = when (caseIndex) {
        2 -> (function as StateMapper).invoke(p1) as Boolean
        7 -> (function as StateMapper).invoke(p1) as Boolean
        // MainActivityAction's case 0 builds LambdaAdapter(StateMapper(14), 10), which is used as
        // a predicate through this branch.
        10 -> (function as StateMapper).invoke(p1) as Boolean
        else -> (function as CounterFunction).invoke(p1) as Boolean
    }
}
