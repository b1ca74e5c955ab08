package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

/**
 * A ScreenAction singleton with no payload, for the section-unavailable dialog's positive button.
 */
object SectionUnavailablePositiveButton : ScreenAction()
