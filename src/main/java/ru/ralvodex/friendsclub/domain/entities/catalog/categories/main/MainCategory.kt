/*
 * Immutable category record: id, label, product count, alcohol flag, screen context, and optional
 * grid and list image strings.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.categories.main

import ru.ralvodex.friendsclub.domain.entities.catalog.CatalogScreenContext

data class MainCategory (
    val context: CatalogScreenContext,
    val gridImage: String?,
    val id: Int,
    val label: String,
    val listImage: String?,
    val productsCount: Int,
    val isAlcohol: Boolean
)
