/*
 * Immutable subcategory entry holding its screen context, optional image, display label, product
 * count and alcohol flag.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub

import ru.ralvodex.friendsclub.domain.entities.catalog.CatalogScreenContext

data class SubCategory(
    val id: Int,
    val context: CatalogScreenContext,
    val image: String?,
    val label: String,
    val productsCount: Int,
    val isAlcohol: Boolean
)
