/*
 * Everything the product list controller draws: header, category tags and product wrappers, while
 * filterSubcategories may hold items of any type.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.entities

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.ShoppingCartProductWrapperUi

data class ProductListUiState(
    val header: ProductListHeaderUi,
    val categoryList: List<SimpleCategory>,
    val filterSubcategories: List<*>,
    val productList: List<ShoppingCartProductWrapperUi>
)
