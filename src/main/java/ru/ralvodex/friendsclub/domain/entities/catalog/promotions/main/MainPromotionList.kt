/*
 * Groups promotions under one shown title, with a flag for expanded display.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.promotions.main

data class MainPromotionList(
        val isExpanded: Boolean,
        val title: String,
        val promotions: List<MainPromotion>
)
