/*
 * Immutable bundle of the filter bar state, the paged product list and the sorting state, compared
 * field by field as a data class.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.entities.PagedProductListUi

data class ProductListResult(
    val filterBarState: ProductListScreen.FilterBarState,
    val pagedProductListUi: PagedProductListUi,
    val sortingUiState: ProductListScreen.SortingUiState
)
