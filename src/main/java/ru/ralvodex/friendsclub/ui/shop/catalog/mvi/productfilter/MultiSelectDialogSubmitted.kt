package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

/**
 * Carries the filter id with the variants picked in the dialog.
 */
data class MultiSelectDialogSubmitted(
    val result: ProductFilterScreen.MultiSelectDialogResult
) : ScreenAction()
