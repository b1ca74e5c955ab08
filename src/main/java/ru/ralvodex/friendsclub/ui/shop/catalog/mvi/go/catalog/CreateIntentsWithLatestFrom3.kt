/*
 * Bundles a product with the current shopping cart into a ProductIncrementEvent, so whoever
 * handles the increment gets both values; neither is inspected or changed here.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

internal class CreateIntentsWithLatestFrom3 :
    BiFunction<ProductItem, ShoppingCart, ProductIncrementEvent> {
    override fun apply(product: ProductItem, shoppingCart: ShoppingCart): ProductIncrementEvent {
        return ProductIncrementEvent(
            product,
            shoppingCart
        )
    }
}
