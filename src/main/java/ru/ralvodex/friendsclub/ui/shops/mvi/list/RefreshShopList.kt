/*
 * A screen action to reload shops; the flag records whether a pull-to-refresh started it.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.list

data class RefreshShopList(val pulledToRefresh: Boolean) : ScreenAction()
