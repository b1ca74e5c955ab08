/*
 * Pairs a product list state with its Pageable pagination data in one value.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.entities

import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable

data class GoPagedProductListUi(
    val productListUi: GoProductListUiState,
    val pageable: Pageable
)
