/*
 * Pairs the cart with a load state whose data is Unit and whose error is a Throwable. Both go
 * unchanged into UnavailableProductsDelete, which is then cast to R without a check.
 */
package go.shoppingcart

import io.reactivex.functions.BiFunction
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

@Suppress("UNCHECKED_CAST")
class UnavailableProductsDeleteCombiner<T1, T2, R : Any>
    : BiFunction<ShoppingCart, LceStateGeneric<out Unit, out Throwable>, R> {

    override fun apply(shoppingCart: ShoppingCart, lceState: LceStateGeneric<out Unit, out Throwable>): R {
        return UnavailableProductsDelete(shoppingCart, lceState) as R
    }
}
