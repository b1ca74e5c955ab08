/*
 * Bundles a product listing with its titles, categories, filter subcategories, available filters,
 * Pageable paging data and current sorting into one immutable result.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.products.list

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.FilterSubcategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.ProductFilter
import ru.ralvodex.friendsclub.domain.entities.catalog.products.sorting.Sorting
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable

/**
 * Only parentTitle and sorting can be null. Every list is non-null but may be empty.
 */
data class ProductListWithCategories(
        val parentTitle: String?,
        val title: String,
        val categories: List<SimpleCategory>,
        val filterSubcategories: List<FilterSubcategory>,
        val products: List<ProductItem>,
        val filters: List<ProductFilter>,
        val pageable: Pageable,
        val sorting: Sorting?,
)
