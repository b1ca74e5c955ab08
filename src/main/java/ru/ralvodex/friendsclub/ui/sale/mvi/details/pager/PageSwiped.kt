/*
 * Action carrying the Int page number reached by a swipe.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details.pager

data class PageSwiped(val page: Int) : ScreenAction()
