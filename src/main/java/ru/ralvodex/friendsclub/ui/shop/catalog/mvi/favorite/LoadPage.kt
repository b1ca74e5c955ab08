/*
 * Data action that carries only the Int number of the requested page.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

data class LoadPage(val pageNumber: Int) : ScreenAction()
