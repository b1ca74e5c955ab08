package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

/**
 * A ScreenAction singleton with no payload, for a refresh request.
 */
object Refresh : ScreenAction()
