/*
 * Maps the given service load state to ServiceUnavailableState, which carries the state's error,
 * or otherwise to ServiceAvailableState. The cart argument is never read.
 */
package go.shoppingcart

import io.reactivex.functions.BiFunction
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

@Suppress("UNCHECKED_CAST")
class ServiceStateZipper<T1, T2, R : Any>
    : BiFunction<LceStateGeneric<*, *>, ShoppingCart, R> {

    override fun apply(
        serviceState: LceStateGeneric<*, *>,
        shoppingCart: ShoppingCart
    ): R {
        // When isError is true, error must be a non-null Throwable, or the cast throws.
        if (serviceState.isError) {
            return ServiceUnavailableState(serviceState.error as Throwable) as R
        }
        // Every non-error state, loading included, returns this same value.
        return ServiceAvailableState as R
    }
}
