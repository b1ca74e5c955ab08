/*
 * Action pairing a product with a cart snapshot, so a handler can read both the item and the
 * current cart together.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class ProductIncrementEvent(
    val product: ProductItem,
    val cart: ShoppingCart
) : ScreenAction()
