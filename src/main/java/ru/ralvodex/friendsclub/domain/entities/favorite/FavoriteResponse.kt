/*
 * Holds one page of favourite products together with the paging data returned with it.
 */
package ru.ralvodex.friendsclub.domain.entities.favorite

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable

data class FavoriteResponse(
    val items: List<ProductItem> ,
    val pageable: Pageable
)
