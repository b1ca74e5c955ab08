/*
 * Wraps the found content of one search page together with its pagination details.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.search

import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable

data class CatalogSearchResponse(
        val content: SearchContent,
        val pageable: Pageable
)
