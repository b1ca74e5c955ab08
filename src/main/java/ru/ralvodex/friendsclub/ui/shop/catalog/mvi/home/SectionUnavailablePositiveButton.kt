/*
 * Singleton action with no payload, for the positive button of the section-unavailable prompt.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

object SectionUnavailablePositiveButton : ScreenAction()
