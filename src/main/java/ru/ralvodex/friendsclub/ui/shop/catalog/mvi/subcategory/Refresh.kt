/*
 * A singleton ScreenAction with no payload, requesting a refresh of this screen.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

object Refresh : ScreenAction()
