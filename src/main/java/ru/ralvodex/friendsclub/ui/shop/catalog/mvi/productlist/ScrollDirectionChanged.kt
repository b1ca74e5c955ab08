package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

/**
 * The list's scroll direction: positive while scrolling down, negative while scrolling up.
 */
data class ScrollDirectionChanged(val scrollDirection: Int) : ScreenAction()
