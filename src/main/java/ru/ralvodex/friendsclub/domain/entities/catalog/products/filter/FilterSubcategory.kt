/*
 * Describes one subcategory choice with its product count and selection state.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.products.filter

class FilterSubcategory(
        val id: Int,
        val label: String,
        val productsCount: Int,
        val selected: Boolean
)
