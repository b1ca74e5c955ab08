/*
 * Holds an optional header, category tags and product rows; the list controller renders none of
 * these when productList is empty.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.entities

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models.GoProductItemUi

data class GoProductListUiState(
    val header: String?,
    val categoryList: List<SimpleCategory>,
    val productList: List<GoProductItemUi>
)
