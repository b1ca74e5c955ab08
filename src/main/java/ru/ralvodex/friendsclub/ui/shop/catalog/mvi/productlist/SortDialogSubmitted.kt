/*
 * Screen action carrying the selected item id as a plain String.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

data class SortDialogSubmitted(
    val selectionItemId: String
) : ScreenAction()
