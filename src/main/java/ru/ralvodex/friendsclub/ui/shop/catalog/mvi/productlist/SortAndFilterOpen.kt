/*
 * Screen action carrying a SortAndFilterBarAction; it has the same shape as SortOpen but is a
 * distinct type.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SortAndFilterBarAction

data class SortAndFilterOpen(
    val sortAndFilterBarAction: SortAndFilterBarAction
) : ScreenAction()
