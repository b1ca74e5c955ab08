/*
 * Holds the display-ready fields for one product row: the source ProductItem plus preformatted
 * text, tag and image, and the flags that decide the quantity widget, increment and discount
 * display.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models

import ru.ralvodex.friendsclub.domain.entities.catalog.products.PromotionTag
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class GoProductItemUi(
    val product: ProductItem,
    val name: String,
    val imageUrl: String?,
    val tag: PromotionTag?,
    val price: String,
    val quantity: String,
    val isIncrementEnabled: Boolean,
    val isQuantityWidgetVisible: Boolean,
    val unit: String,
    val priceWithoutDiscount: String?,
    val hasDiscount: Boolean,
    val isEmpty: Boolean
)
