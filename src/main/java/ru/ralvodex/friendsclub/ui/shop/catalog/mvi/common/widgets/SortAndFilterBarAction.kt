package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets

/**
 * Which button of the SortAndFilterBar was pressed.
 */
enum class SortAndFilterBarAction {
    FILTER,
    SORT,
    CATEGORY
}
