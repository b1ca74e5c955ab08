/*
 * Wraps a Kotlin function object so that one instance can be passed where RxJava wants a Function,
 * Predicate, Function3 or Consumer. The Rx operator that receives the instance decides which of
 * the four methods runs. Within that method, kind decides which function type the object is cast
 * to. It also decides whether the wrapped result is returned or replaced by a fixed action.
 */
package app.rx.adapters

import app.card.listeners.ActionMapper
import app.card.listeners.ResultCombiner
import app.dispatch3.DispatchFunction
import app.mvi.mappers.EffectMapper
import app.reactive.functions.ConfiguredFunction
import app.reactive.functions.ReactiveModelFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.ui.payment.mvi.error.Close
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.LastPageRetryClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.Reload
import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.ScreenAction

/**
 * Adapts a Kotlin function object to the RxJava functional interfaces; [kind] selects
 * which wrapped function is called and what is returned.
 */
class LambdaAdapter(val function: kotlin.Function<*>, val kind: Int): Function<Any, Any?>, Predicate<Any>, Function3<Any, Any, Any, Any?>, Consumer<Any> {

    /**
     * Each cast must match the function type used with that kind, or the call throws
     * ClassCastException. Kinds not listed here, such as 16, 17 and 26, fall through to
     * ConfiguredFunction.
     */
    override fun apply(v: Any): Any? {
        return when (kind) {
            0 -> (function as OrdersHistoryPresenterFunction).invoke(v)
            1 -> (function as ActionMapper).invoke(v)
            2 -> {
                (function as ActionMapper).invoke(v)
                Reload
            }
            3 -> {
                (function as ActionMapper).invoke(v)
                LastPageRetryClicked
            }
            5 -> (function as OrdersHistoryPresenterFunction).invoke(v)
            6 -> (function as ActionMapper).invoke(v)
            7 -> (function as ActionMapper).invoke(v)
            8 -> (function as OrdersHistoryPresenterFunction).invoke(v)
            9 -> (function as ActionMapper).invoke(v)
            10 -> {
                (function as ActionMapper).invoke(v)
                ScreenAction.BackPressed
            }
            11 -> {
                (function as ActionMapper).invoke(v)
                ScreenAction.RefillDialogButtonClicked
            }
            12 -> {
                (function as ActionMapper).invoke(v)
                ScreenAction.RefillDialogDismissed
            }
            13 -> (function as ActionMapper).invoke(v)
            // The EffectMapper result is returned as it is, and that EffectMapper's own kind
            // decides which mapping runs.
            14 -> (function as EffectMapper).invoke(v)
            15 -> (function as DispatchFunction).invoke(v)
            18 -> (function as EffectMapper).invoke(v)
            19 -> (function as DispatchFunction).invoke(v)
            20 -> (function as EffectMapper).invoke(v)
            21 -> (function as DispatchFunction).invoke(v)
            22 -> (function as DispatchFunction).invoke(v)
            23 -> {
                (function as EffectMapper).invoke(v)
                Close
            }
            24 -> {
                (function as EffectMapper).invoke(v)
                Close
            }
            25 -> (function as ReactiveModelFunction).invoke(v)
            27 -> (function as ReactiveModelFunction).invoke(v)
            else -> (function as ConfiguredFunction).invoke(v)
        }
    }

    /**
     * Ignores kind and always casts to ResultCombiner, so this instance must wrap one when it is
     * used as a Function3.
     */
    override fun apply(v1: Any, v2: Any, v3: Any): Any {
        return (function as ResultCombiner).invoke(v1, v2, v3)
    }

    /**
     * Kind 4 uses ActionMapper and every other kind uses DispatchFunction. A result that is not a
     * Boolean throws ClassCastException.
     */
    override fun test(v: Any): Boolean {
        return when (kind) {
            4 -> (function as ActionMapper).invoke(v) as Boolean
            else -> (function as DispatchFunction).invoke(v) as Boolean
        }
    }

    /**
     * The wrapped function's return value is discarded. Kind 26 casts to EffectMapper and every
     * other kind to ReactiveModelFunction.
     */
    override fun accept(v: Any) {
        when (kind) {
            26 -> (function as EffectMapper).invoke(v)
            else -> (function as ReactiveModelFunction).invoke(v)
        }
    }

}
