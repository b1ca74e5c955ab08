package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

/**
 * A ScreenAction singleton with no payload, for clearing the news error.
 */
object NewsErrorClear : ScreenAction()
