/*
 * A screen action that carries the id of the shop to save.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.list

data class SaveSelectedShop(val shopId: String) : ScreenAction()
