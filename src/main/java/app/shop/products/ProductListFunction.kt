/*
 * Wraps the model's loadProducts as a function of ProductListParams; every kind, whether 0, 1 or
 * any other value, makes the same call and returns its result as Any.
 */
package app.shop.products

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListParams
import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListModelImpl

class ProductListFunction(val model: ProductListModelImpl, val kind: Int) : Function1<ProductListParams, Any> {

    override fun invoke(p1: ProductListParams): Any = when (kind) {
        0 -> model.loadProducts(p1)
        1 -> model.loadProducts(p1)
        else -> model.loadProducts(p1)
    }
}
