/*
 * Action from the selected-shop stream; true makes the presenter go back.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.tabs

data class ShopSaved(val state: Boolean) : ScreenAction()
