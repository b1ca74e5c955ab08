/*
 * RxJava combiner that pairs the emitted product with the current shopping cart in a
 * ProductIncrementEvent.
 */
package go.productlist

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

class ProductIncrementCombiner : BiFunction<ProductItem, ShoppingCart, Any> {
    override fun apply(t1: ProductItem, t2: ShoppingCart): Any {
        return ProductIncrementEvent(t1, t2)
    }
}
