/*
 * Pairs a display title with an ordered list of subcategories.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub

data class SubCategoryList(
    val title: String,
    val categories: List<SubCategory>
)
