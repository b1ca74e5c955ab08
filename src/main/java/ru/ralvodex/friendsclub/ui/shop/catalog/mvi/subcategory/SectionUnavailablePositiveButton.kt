/*
 * A singleton ScreenAction with no payload, for the section unavailable dialog's positive button.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

object SectionUnavailablePositiveButton : ScreenAction()
