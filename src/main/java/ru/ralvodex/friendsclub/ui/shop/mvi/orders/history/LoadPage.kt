/*
 * Action carrying a page number, compared by value as a data class.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

internal data class LoadPage(val pageNumber: Int) : Action()
