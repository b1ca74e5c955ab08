/*
 * Holds request parameters for a product list. Subcategories, filters and sorting are all
 * nullable, and sorting is a plain string.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.products.list

import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.FilterProductParams

data class ProductListParams(
        val categoryId: Int,
        val filterSubcategories: List<String>?,
        val filters: List<FilterProductParams>?,
        val sorting: String?
)
