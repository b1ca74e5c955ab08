/*
 * Wraps one Kotlin function as both an RxJava Function and Predicate. The result is cast in test,
 * so non-Boolean outputs throw ClassCastException there.
 */
package app.shopdetails

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class ServerResultMapper<Input : Any, Output : Any>(private val function: Function1<Input, Output>): Function<Input, Output>, Predicate<Input> {
    override fun apply(t: Input): Output = function(t)

    override fun test(t: Input): Boolean = function(t) as Boolean

}
