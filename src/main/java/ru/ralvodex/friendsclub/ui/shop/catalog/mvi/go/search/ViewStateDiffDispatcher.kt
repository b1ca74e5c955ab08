package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

/**
 * Holds a nullable, settable controller reference that stays null until assigned.
 */
class ViewStateDiffDispatcher {
    var controller: GoSearchController? = null
}
