/*
 * Wraps one Kotlin function object so RxJava can take it as a Function, Consumer, BiFunction or
 * Predicate. The integer type picks which class the function is cast to and what its result is
 * cast to. The type must match both the wrapped class and the interface method called, or a
 * ClassCastException is thrown when the call is made.
 */
package torlaZo

import app.deferred.CounterFunction
import app.deferred.DisposeFunction
import app.dispatch2.SwitchFunction
import app.dispatch3.DispatchFunction
import app.functions.IntentMapper
import app.rx.adapters.OrdersHistoryFunction2
import coupon.mapping.CouponStateMapper

import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.ui.card.mvi.coupon.ClearErrorSnackbar
import ru.ralvodex.friendsclub.ui.card.mvi.coupon.CloseButtonClicked
import ru.ralvodex.friendsclub.ui.card.mvi.coupon.NextButtonClicked
import ru.ralvodex.friendsclub.ui.card.mvi.coupon.UpdateCoupon
import ru.ralvodex.friendsclub.ui.card.mvi.coupon.UpdateCouponInfo
import ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus.Back
import ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus.CheckStatus
import ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus.NewsErrorShown
import ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus.PaymentStatusResult
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.NextClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.ReplacementOptionsUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.Submitted
import ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs.OpenTab
import ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs.UpdateQrTabState

// Adapts Kotlin functions to the RxJava functional interfaces; type selects the wrapped function and result
class RxFunctionAdapter(
    val function: kotlin.Function<*>,
    val type: Int
) : Function<Any, Any>, Consumer<Any>, BiFunction<Any, Any, Any>, Predicate<Any> {

    override fun accept(t: Any) {
        // Types 4, 6 and 9 run a DispatchFunction, 11 a CounterFunction and 12 a SwitchFunction.
        // Any other type runs a DisposeFunction, and the result of invoke is discarded.
        when (type) {
            4 -> (function as DispatchFunction).invoke(t)
            6 -> (function as DispatchFunction).invoke(t)
            9 -> (function as DispatchFunction).invoke(t)
            11 -> (function as CounterFunction).invoke(t)
            12 -> (function as SwitchFunction).invoke(t)
            else -> (function as DisposeFunction).invoke(t)
        }
    }

    override fun apply(t: Any): Any {
        // Casting the result to the event class that type expects makes a mismatch fail here.
        // Types without a case, such as 15, fall to the last branch and must yield an
        // UpdateQrTabState.
        return when (type) {
            0 -> (function as LceStateMapper).invoke(t as LceState<*>) as LceState<*>
            1 -> (function as IntentMapper).invoke(t) as ReplacementOptionsUpdated
            2 -> (function as IntentMapper).invoke(t) as Submitted
            3 -> {
                (function as IntentMapper).invoke(t)
                NextClicked
            }
            7 -> (function as IntentMapper).invoke(t) as Any
            10 -> (function as IntentMapper).invoke(t) as Any
            // This case expects an ObservableSource back, so the adapter can serve operators such
            // as flatMap that take a Function returning one.
            14 -> (function as DisposeFunction).invoke(t) as ObservableSource<*>
            16 -> (function as IntentMapper).invoke(t) as Story
            17 -> (function as IntentMapper).invoke(t) as UpdateCouponInfo
            // Types 18 and 23 make the same call on an LceStateGeneric.
            18 -> (function as CouponStateMapper).invoke(t as LceStateGeneric<*, *>) as LceState<*>
            19 -> (function as IntentMapper).invoke(t) as UpdateCoupon
            20 -> {
                (function as IntentMapper).invoke(t)
                NextButtonClicked
            }
            21 -> {
                (function as IntentMapper).invoke(t)
                CloseButtonClicked
            }
            22 -> {
                (function as IntentMapper).invoke(t)
                ClearErrorSnackbar
            }
            23 -> (function as CouponStateMapper).invoke(t as LceStateGeneric<*, *>) as LceState<*>
            24 -> {
                (function as IntentMapper).invoke(t)
                NewsErrorShown
            }
            25 -> (function as IntentMapper).invoke(t) as PaymentStatusResult
            26 -> {
                (function as IntentMapper).invoke(t)
                Back
            }
            27 -> {
                (function as IntentMapper).invoke(t)
                CheckStatus
            }
            28 -> (function as IntentMapper).invoke(t) as OpenTab
            else -> (function as IntentMapper).invoke(t) as UpdateQrTabState
        }
    }

    override fun test(t: Any): Boolean {
        // The Predicate path ignores type, and the IntentMapper must return a Boolean.
        return (function as IntentMapper).invoke(t) as Boolean
    }

    override fun apply(t: Any, u: Any): Any {
        // Type 5 and every other type make the same call: the first argument must be a Pair, and a
        // Pair must come back.
        return when (type) {
            5 -> (function as OrdersHistoryFunction2).invoke(t as Pair<*, *>, u) as Pair<*, *>
            else -> (function as OrdersHistoryFunction2).invoke(t as Pair<*, *>, u) as Pair<*, *>
        }
    }
}
