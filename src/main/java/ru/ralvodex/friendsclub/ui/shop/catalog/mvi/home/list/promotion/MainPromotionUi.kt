/*
 * Pairs a category with the product wrappers shown for it in a promotion.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory

data class MainPromotionUi(
    val category: SimpleCategory,
    val products: List<ShoppingCartProductWrapperUi>
)
