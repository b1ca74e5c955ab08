/*
 * Immutable category record with id, label, optional image, screen context, alcohol flag and an
 * optional parent string.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple

import ru.ralvodex.friendsclub.domain.entities.catalog.CatalogScreenContext

data class SimpleCategory (
    val id: Int,
    val label: String,
    val image: String?,
    val context: CatalogScreenContext,
    val isAlcohol: Boolean,
    val parent: String?
)
