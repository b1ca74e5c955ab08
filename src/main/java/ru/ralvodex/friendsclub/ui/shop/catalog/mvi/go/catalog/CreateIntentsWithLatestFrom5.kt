package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import io.reactivex.functions.Function3
import java.math.BigDecimal
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.toCartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

internal class CreateIntentsWithLatestFrom5 : Function3<Unit, ShoppingCart, ProductItem, GoToSparOnline> {
    override fun apply(unit: Unit, shoppingCart: ShoppingCart, product: ProductItem): GoToSparOnline {
        // The product is appended to a new list built from the cart items. A null item list yields
        // a list holding only the product.
        return GoToSparOnline(shoppingCart.items?.toMutableList()?.apply { add(product.toCartItem(BigDecimal.ONE)) } ?: listOf(product.toCartItem(BigDecimal.ONE)))
    }
}
