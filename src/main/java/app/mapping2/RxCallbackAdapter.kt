/*
 * Wraps a Kotlin function so RxJava can use it as a Function, a Predicate or a Consumer, with kind
 * choosing which concrete class the callback is cast to. Each interface method only casts the
 * callback and invokes it, and the adapter holds no state beyond the callback and kind. If kind
 * names the wrong class for the given callback, a ClassCastException is thrown at the first
 * emission rather than at construction.
 */
package app.mapping2

import app.auth.AuthResultHandler
import app.auth.PhoneCodeStep
import app.reactive.functions.ConfiguredFunction
import app.dispatch2.SwitchFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServerImpl
import ru.ralvodex.friendsclub.data.network.servers.SparApiGateImpl

class RxCallbackAdapter(val callback: Function1<*, *>, val kind: Int) : Function<Any, Any>, Predicate<Any>, Consumer<Any> {
    /**
     * Every branch, including else, calls AuthResultHandler and discards its result, so the listed
     * kinds behave like any other.
     */
    override fun accept(item: Any): Unit {
        when (kind) {
            13 -> (callback as AuthResultHandler).invoke(item)
            15 -> (callback as AuthResultHandler).invoke(item)
            17 -> (callback as AuthResultHandler).invoke(item)
            19 -> (callback as AuthResultHandler).invoke(item)
            20 -> (callback as AuthResultHandler).invoke(item)
            23 -> (callback as AuthResultHandler).invoke(item)
            26 -> (callback as AuthResultHandler).invoke(item)
            else -> (callback as AuthResultHandler).invoke(item)
        }
    }

    /**
     * Branches with !! throw NullPointerException when the callback returns null, because an
     * RxJava Function must not return null. Unlisted kinds, such as 5 or 8, fall through to
     * AuthResultHandler.
     */
    override fun apply(item: Any): Any {
        when (kind) {
            0 -> return (callback as MiddlewareTicketFunction).invoke(item)!!
            1 -> return (callback as MiddlewareAuthFunction).invoke(item)!!
            2 -> return (callback as MiddlewareAuthFunction).invoke(item)!!
            3 -> return (callback as SwitchFunction).invoke(item)!!
            4 -> return (callback as ResultMapper).invoke(item)
            6 -> return (callback as MiddlewareDoubleQueryFunction).invoke(item)!!
            7 -> return (callback as MiddlewareDoubleQueryFunction).invoke(item)!!
            9 -> return (callback as SparApiGateFunction).invoke(item)!!
            10 -> return (callback as SparApiGateFunction).invoke(item)!!
            11 -> return (callback as PhoneCodeStep).invoke(item)
            12 -> return (callback as PhoneCodeStep).invoke(item)
            14 -> return (callback as AuthResultHandler).invoke(item)
            16 -> return (callback as AuthResultHandler).invoke(item)
            18 -> return (callback as ResultMapper).invoke(item)
            21 -> return (callback as PhoneCodeStep).invoke(item)
            22 -> return (callback as ConfiguredFunction).invoke(item)!!
            24 -> return (callback as AuthResultHandler).invoke(item)
            25 -> return (callback as ResultMapper).invoke(item)
            28 -> return (callback as ResultMapper).invoke(item)
            else -> return (callback as AuthResultHandler).invoke(item)
        }
    }

    /**
     * Both branches cast the ResultMapper result to Boolean, so any result that is not a Boolean
     * throws ClassCastException.
     */
    override fun test(item: Any): Boolean {
        when (kind) {
            5 -> return (callback as ResultMapper).invoke(item) as Boolean
            else -> return (callback as ResultMapper).invoke(item) as Boolean
        }
    }
}
