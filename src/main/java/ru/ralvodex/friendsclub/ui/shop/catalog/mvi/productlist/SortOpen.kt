/*
 * Screen action carrying a SortAndFilterBarAction, separate in type from SortAndFilterOpen.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SortAndFilterBarAction

data class SortOpen(
    val sortAndFilterBarAction: SortAndFilterBarAction
) : ScreenAction()
