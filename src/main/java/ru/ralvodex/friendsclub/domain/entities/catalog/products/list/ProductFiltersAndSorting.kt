/*
 * Groups a category id, its list of product filters and an optional sorting into one immutable
 * value.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.products.list

import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.ProductFilter
import ru.ralvodex.friendsclub.domain.entities.catalog.products.sorting.Sorting

data class ProductFiltersAndSorting(
        val categoryId: Int,
        val filters: List<ProductFilter>,
        val sorting: Sorting?
)
