/*
 * Argument-free singleton screen action with no payload to compare.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

object SortDialogDismissed : ScreenAction()
