package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

/**
 * A ScreenAction singleton with no payload, for a click on search.
 */
object SearchClicked : ScreenAction()
