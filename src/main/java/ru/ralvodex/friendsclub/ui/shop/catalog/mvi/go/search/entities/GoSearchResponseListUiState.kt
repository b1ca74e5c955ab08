package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.entities

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models.GoProductItemUi

/**
 * visibleCategories is used as an index bound into categoryList, so it must not exceed that list's
 * size.
 */
data class GoSearchResponseListUiState(
        val visibleCategories: Int,
        val expandButtonVisible: Boolean,
        val categoryList: List<SimpleCategory>,
        val productList: List<GoProductItemUi>,
        val pageable: Pageable
)
