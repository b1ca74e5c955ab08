package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType

/**
 * shippingMethodType is nullable, so an increment may arrive with no method chosen.
 */
data class ProductIncrementEvent(val product: ProductItem, val shippingMethodType: ShippingMethodType?): ScreenAction()
