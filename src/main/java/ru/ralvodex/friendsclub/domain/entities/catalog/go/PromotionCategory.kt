/*
 * Promotion category holding its subcategories; as a non-data class it compares by identity and
 * has no copy().
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.go

import ru.ralvodex.friendsclub.domain.entities.catalog.CatalogScreenContext
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategory

class PromotionCategory(
        val id: Int,
        val label: String,
        val context: CatalogScreenContext,
        val subcategories: List<SubCategory>
)
