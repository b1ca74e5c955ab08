/*
 * Combines a Unit trigger with the given cart into a Checkout holding that cart, then casts it to
 * R.
 */
package go.shoppingcart

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

@Suppress("UNCHECKED_CAST")
class CheckoutCombiner<T1, T2, R : Any>
    : BiFunction<Unit, ShoppingCart, R> {

    /**
     * The cast to R is unchecked, so a mismatched R fails only where the result is later used.
     */
    override fun apply(unit: Unit, shoppingCart: ShoppingCart): R = Checkout(shoppingCart) as R
}
