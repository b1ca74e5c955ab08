package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

/**
 * A ScreenAction singleton with no payload, for dialogs being dismissed.
 */
object DialogsDismissed : ScreenAction()
