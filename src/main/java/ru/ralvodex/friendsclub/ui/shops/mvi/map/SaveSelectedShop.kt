/*
 * Marker action for storing the currently selected shop.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map

object SaveSelectedShop : ScreenAction()
