/*
 * Holds one page of search results for the UI: matching categories, products wrapped for cart
 * display, and the pagination state.
 */
package search.entities

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.ShoppingCartProductWrapperUi

data class SearchResponseListUiState(
    val categoryList: List<SimpleCategory>,
    val productList: List<ShoppingCartProductWrapperUi>,
    val pageable: Pageable
)
