/*
 * Adapts one wrapped function to three RxJava interfaces, casting it to the type each call needs.
 * The one-argument apply runs a mapper chosen by kind. It either returns the mapper's result or,
 * for a few kinds, discards it and returns a fixed action object. accept hands its value to a
 * DispatchFunction, and the two-argument apply hands its values to an ActionCreator. Whoever
 * builds this must pair kind with a matching function type, or the cast throws ClassCastException.
 */
package app.ui.popups

import app.actionfactory.ActionCreator
import app.dispatch4.DispatchFunction
import delivery.DeliveryStateMapper
import app.ui.sms.SmsStateMapper
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.Attach
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.UrlOpened
import ru.ralvodex.friendsclub.ui.shared.accounts.sms.RemoveDigit
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.AddAddress
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.ChooseFromPreviousAddress
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.NextClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.OpenShippingMethodChooser

class DelegatingFunction(
    val function: kotlin.Function<*>,
    val kind: Int
) : Function<Any, Any>, Consumer<Any>, BiFunction<Any, Any, Any> {

    /**
     * The trailing !! after the when throws NullPointerException when the chosen mapper returns
     * null.
     */
    override fun apply( p1: Any): Any {
        // kind selects the wrapped mapper and what is emitted
        return when (kind) {
            0, 4, 5, 6, 7, 8, 9, 12, 14, 15, 16, 19, 23, 24, 26, 27 -> {
                (function as TabActionMapper).invoke(p1)
            }

            // The mapper still runs, so its casts on p1 can throw, but its result is dropped in
            // favour of UrlOpened; kinds 3, 10 and 20 to 22 and the fallback work the same way.
            2 -> {
                (function as TabActionMapper).invoke(p1)
                UrlOpened
            }

            3 -> {
                (function as TabActionMapper).invoke(p1)
                Attach
            }

            10 -> {
                (function as TabActionMapper).invoke(p1)
                RemoveDigit
            }

            11 -> {
                (function as SmsStateMapper).invoke(p1)
            }

            13, 17, 18, 25 -> {
                (function as DeliveryStateMapper).invoke(p1)
            }

            20 -> {
                (function as TabActionMapper).invoke(p1)
                NextClicked
            }

            21 -> {
                (function as TabActionMapper).invoke(p1)
                OpenShippingMethodChooser
            }

            22 -> {
                (function as TabActionMapper).invoke(p1)
                AddAddress
            }

            else -> {
                (function as TabActionMapper).invoke(p1)
                ChooseFromPreviousAddress
            }
        }!!
    }

    override fun accept(p1: Any) {
        (function as DispatchFunction)(p1)
    }

    override fun apply(p1: Any, p2: Any): Any {
        // The !! throws if the creator returns null.
        return (function as ActionCreator)(p1, p2)!!
    }
}
