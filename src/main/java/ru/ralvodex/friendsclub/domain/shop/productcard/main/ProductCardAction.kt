/*
 * Lists the actions the product card reducer applies: DoNothing leaves the state as it is, and
 * ProductDetailsUpdated carries a new details state to store.
 */
package ru.ralvodex.friendsclub.domain.shop.productcard.main

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail

sealed class ProductCardAction {
    object DoNothing: ProductCardAction()
    data class ProductDetailsUpdated(val state: LceStateGeneric<ProductDetail, Throwable>): ProductCardAction()
}
