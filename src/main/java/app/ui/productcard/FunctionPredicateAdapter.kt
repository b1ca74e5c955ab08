/*
 * Wraps one of the mapper functions so Rx operators can use it as a Function or a Predicate. The
 * integer type picks, per call, which mapper class the delegate is cast to and how its result is
 * returned. The delegate must be the class each type expects, or the cast throws
 * ClassCastException.
 */
package app.ui.productcard

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import app.tickets.mapping.TicketActionMapper
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.ScreenAction

// Adapts a Kotlin function to an Rx Function or Predicate; the type selects the delegate and result.
class FunctionPredicateAdapter(
    val delegate: (Any?) -> Any?,
    val type: Int
) : Function<Any, Any>, Predicate<Any> {
    /**
     * Each type listed from 0 to 28 chooses a cast. Any other type, including 4, 11 and 16, falls
     * to the else branch, which runs the delegate as a ScreenActionMapper.
     */
    override fun apply(t: Any): Any {
        return when (type) {
                0 -> (delegate as PresenterMapper)(t)
                // The delegate's result is cast again to the expected action, so a mapper that
                // returns another type fails here rather than further down the stream.
                1 -> (delegate as TicketActionMapper)(t) as ScreenAction.SetFavoriteState
                2 -> (delegate as TicketActionMapper)(t) as ScreenAction.ShoppingCartLiveUpdated
                3 -> (delegate as PresenterMapper)(t)
                5 -> (delegate as ScreenActionMapper)(t)
                6 -> (delegate as PresenterMapper)(t)
                // run discards the delegate's result. The delegate is still invoked, then a fixed
                // action object is emitted, so the input only acts as a trigger.
                7 -> (delegate as TicketActionMapper)(t).run { ScreenAction.SpecifyAddressDialogDismiss }
                8 -> (delegate as PresenterMapper)(t)
                9 -> (delegate as ScreenActionMapper)(t)
                10 -> (delegate as ScreenActionMapper)(t).run { ScreenAction.SyncProducts }
                12 -> (delegate as PresenterMapper)(t)
                13 -> (delegate as ScreenActionMapper)(t)
                14 -> (delegate as PresenterMapper)(t)
                15 -> (delegate as ScreenActionMapper)(t)
                17 -> (delegate as PresenterMapper)(t)
                18 -> (delegate as ScreenActionMapper)(t)
                19 -> (delegate as ScreenActionMapper)(t).run { ScreenAction.BackPressed }
                20 -> (delegate as ScreenActionMapper)(t)
                21 -> (delegate as ScreenActionMapper)(t).run { ScreenAction.FavoriteButton }
                22 -> (delegate as ScreenActionMapper)(t).run { ScreenAction.Reload }
                23 -> (delegate as ScreenActionMapper)(t).run { ScreenAction.ProductQuantityDecremented }
                24 -> (delegate as PresenterMapper)(t)
                25 -> (delegate as PresenterMapper)(t)
                26 -> (delegate as ScreenActionMapper)(t)
                27 -> (delegate as ScreenActionMapper)(t)
                28 -> (delegate as ScreenActionMapper)(t).run { ScreenAction.IncorrectAddressDialogDismiss }
                else -> (delegate as ScreenActionMapper)(t).run { ScreenAction.ToMuchProductsDialogDismissed }
        }
    }

    /**
     * The delegate result is cast to Boolean. With ScreenActionMapper types 3, 4 or 13, this
     * passes only non-loading states or quantities above zero.
     */
    override fun test(t: Any): Boolean {
        return when (type) {
                4 -> (delegate as TicketActionMapper)(t) as Boolean
                11 -> (delegate as ScreenActionMapper)(t) as Boolean
            else -> (delegate as ScreenActionMapper)(t) as Boolean
        }
    }
}
