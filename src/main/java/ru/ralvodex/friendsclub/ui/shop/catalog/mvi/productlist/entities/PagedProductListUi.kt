/*
 * Pairs the product list screen state with its pagination info.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.entities

import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable

data class PagedProductListUi(
    val productListUi: ProductListUiState,
    val pageable: Pageable
)
