/*
 * Bundles filter bar state, paged product list and sorting state into one value; it is not a
 * ScreenAction, but it is the content of ProductListState.
 */
package go.productlist

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.entities.GoPagedProductListUi

data class ProductListResult(
    val filterBarState: GoProductListScreen.FilterBarState,
    val pagedProductListUi: GoPagedProductListUi,
    val sortingUiState: GoProductListScreen.SortingUiState
)
