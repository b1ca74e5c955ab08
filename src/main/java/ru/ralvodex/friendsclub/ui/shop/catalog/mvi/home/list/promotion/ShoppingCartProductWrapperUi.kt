/*
 * Holds the display state of one product row: preformatted price, quantity and unit text, stepper
 * flags, discount and alcohol markers, and the optional crossed-out price.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class ShoppingCartProductWrapperUi(
    val product: ProductItem,
    val price: String,
    val quantity: String,
    val isIncrementEnabled: Boolean,
    val isDecrementVisible: Boolean,
    val unit: String,
    val priceWithoutDiscount: String?,
    val hasDiscount: Boolean,
    val isAlcohol: Boolean,
    val isAgeRestriction: Boolean
)
