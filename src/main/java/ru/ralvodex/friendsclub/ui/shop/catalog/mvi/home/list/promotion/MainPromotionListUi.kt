/*
 * Holds a titled list of promotions and whether that list is shown expanded.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

data class MainPromotionListUi(
    val isExpanded: Boolean,
    val title: String,
    val promotions: List<MainPromotionUi>
)
