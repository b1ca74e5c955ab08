/*
 * Screen action to increment a product, carrying a shipping method that may be null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType

data class ProductIncrementEvent(val product: ProductItem, val shippingMethod: ShippingMethodType?) : ScreenAction()
