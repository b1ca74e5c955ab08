/*
 * Builds a result from the cart's items whenever a Unit trigger arrives, ignoring the Unit value.
 * Null items become an empty list, and the cast to R is unchecked.
 */
package go.shoppingcart

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

@Suppress("UNCHECKED_CAST")
class GoToSparOnlineCombiner<T1, T2, R : Any>
    : BiFunction<Unit, ShoppingCart, R> {

    override fun apply(unit: Unit, shoppingCart: ShoppingCart): R {
        return GoToSparOnline(shoppingCart.items.orEmpty()) as R
    }
}
