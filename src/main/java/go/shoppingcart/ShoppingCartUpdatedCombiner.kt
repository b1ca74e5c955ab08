/*
 * Bundles the cart with the given load state into ShoppingCartUpdated, passing both through
 * unchanged, then casts the result to R without a check.
 */
package go.shoppingcart

import io.reactivex.functions.BiFunction
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

@Suppress("UNCHECKED_CAST")
class ShoppingCartUpdatedCombiner<T1, T2, R : Any>
    : BiFunction<ShoppingCart, LceStateGeneric<*, *>, R> {

    override fun apply(shoppingCart: ShoppingCart, lceState: LceStateGeneric<*, *>): R {
        return ShoppingCartUpdated(shoppingCart, lceState) as R
    }
}
