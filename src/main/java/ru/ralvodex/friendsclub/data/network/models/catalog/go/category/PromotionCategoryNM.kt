/*
 * Describes one promotion category with an id, label, context text and optional subcategories.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.go.category

import ru.ralvodex.friendsclub.data.network.models.catalog.categories.sub.SubCategoryNM

/**
 * Not a data class, so equals compares references only.
 */
class PromotionCategoryNM(
    val id: Int,
    val label: String,
    val context: String,
    val subcategories: List<SubCategoryNM>?
)
