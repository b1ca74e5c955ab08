/*
 * A singleton ScreenAction with no payload, raised by the search click.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

object SearchClicked : ScreenAction()
