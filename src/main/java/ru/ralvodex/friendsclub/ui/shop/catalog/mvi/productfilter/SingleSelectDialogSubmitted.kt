/*
 * Action that wraps the single-select dialog result, with its filter id and chosen item.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

data class SingleSelectDialogSubmitted(val result: ProductFilterScreen.SingleSelectDialogResult) : ScreenAction()
