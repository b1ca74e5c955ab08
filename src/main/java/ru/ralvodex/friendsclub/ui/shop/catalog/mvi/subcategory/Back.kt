/*
 * A singleton ScreenAction with no payload, used as the back action on this screen.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

object Back : ScreenAction()
