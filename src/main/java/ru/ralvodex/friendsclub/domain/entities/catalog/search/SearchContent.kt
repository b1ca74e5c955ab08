/*
 * Holds search matches as categories and products; either list may be null rather than empty, so
 * callers must check both.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.search

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class SearchContent(
        val categories: List<SimpleCategory>?,
        val products: List<ProductItem>?
)
