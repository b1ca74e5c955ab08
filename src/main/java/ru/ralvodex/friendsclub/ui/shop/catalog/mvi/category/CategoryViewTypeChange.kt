package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

/**
 * A ScreenAction singleton with no payload, for a change of category view type.
 */
object CategoryViewTypeChange : ScreenAction()
