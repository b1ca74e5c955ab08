/*
 * Screen action naming, by filter id string, the filter whose text was clicked.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

data class FilterTextClicked(
    val filterId: String
) : ScreenAction()
