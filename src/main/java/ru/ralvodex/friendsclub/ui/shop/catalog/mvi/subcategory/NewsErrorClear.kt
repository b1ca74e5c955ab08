/*
 * A singleton ScreenAction with no payload, named for clearing the news error state.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

object NewsErrorClear : ScreenAction()
