package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

/**
 * The star projection lets a dialog result of any type through.
 */
data class MultiSelectDialogSubmitted(
    val result: ProductFilterScreen.MultiSelectDialogResult<*>
) : ScreenAction()
