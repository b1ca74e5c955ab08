/*
 * Builds SyncProducts for the given cart. The Boolean flag is not read, so true and false give the
 * same result.
 */
package go.shoppingcart

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

@Suppress("UNCHECKED_CAST")
class SyncProductsCombiner<T1, T2, R : Any>
    : BiFunction<Boolean, ShoppingCart, R> {

    override fun apply(doSyncProducts: Boolean, shoppingCart: ShoppingCart): R {
        return SyncProducts(shoppingCart) as R
    }
}
