package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

/**
 * Data class, so two actions holding equal lists compare as equal.
 */
data class FilterAndSortingUpdated(
    val filters: ArrayList<FilterGroupUi>
) : ScreenAction()
