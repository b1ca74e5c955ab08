/*
 * ScreenAction carrying a page number; as a data class, two requests for the same page compare
 * equal.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

data class LoadPage(val pageNumber: Int) : ScreenAction()
