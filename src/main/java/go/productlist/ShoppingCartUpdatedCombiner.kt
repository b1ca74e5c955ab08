/*
 * RxJava combiner that pairs the latest shopping cart with a Boolean flag in a ShoppingCartUpdated
 * value.
 */
package go.productlist

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

class ShoppingCartUpdatedCombiner : BiFunction<ShoppingCart, Boolean, Any> {
    override fun apply(t1: ShoppingCart, t2: Boolean) = ShoppingCartUpdated(t1, t2)
}
