package search.entities

import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable

/**
 * One search results page: categories, products and the paging state for the next request.
 */
data class SearchResponseListUiState(
    val categoryList: List<Any>,
    val productList: List<Any>,
    val pageable: Pageable
)
