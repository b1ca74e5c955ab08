/*
 * Screen action naming, by filter id string, the filter whose text was cleared.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

data class FilterTextCleared(
    val filterId: String
) : ScreenAction()
