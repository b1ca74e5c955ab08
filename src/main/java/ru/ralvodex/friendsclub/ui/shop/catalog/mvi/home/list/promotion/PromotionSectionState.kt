/*
 * Holds the promotion section state: a banner-loading flag, an optional title, flags for showing
 * and expanding, and the promotion items.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

data class PromotionSectionState(
    val isBannersLoading: Boolean,
    val promotionTitle: String?,
    val isPromotionShow: Boolean,
    val isPromotionExpanded: Boolean,
    val items: List<MainPromotionUi>
)
