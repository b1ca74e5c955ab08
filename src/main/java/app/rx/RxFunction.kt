package app.rx

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

/**
 * Hands a Kotlin function to whichever Rx operator takes it: map and flatMap (Function), zip
 * (BiFunction, Function3), doOnNext, doOnSuccess and subscribe (Consumer), filter (Predicate). The
 * function's result is passed on as it is; [kind] only tells the call sites apart.
 */
@Suppress("UNCHECKED_CAST")
class RxFunction(val function: kotlin.Function<*>, val kind: Int) :
    Function<Any, Any>, BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any>, Consumer<Any>, Predicate<Any> {

    override fun apply(t: Any): Any = (function as (Any?) -> Any?).invoke(t)!!

    override fun apply(t1: Any, t2: Any): Any = (function as (Any?, Any?) -> Any?).invoke(t1, t2)!!

    override fun apply(t1: Any, t2: Any, t3: Any): Any =
        (function as (Any?, Any?, Any?) -> Any?).invoke(t1, t2, t3)!!

    override fun accept(t: Any) {
        (function as (Any?) -> Any?).invoke(t)
    }

    override fun test(t: Any): Boolean = (function as (Any?) -> Any?).invoke(t) as Boolean
}
