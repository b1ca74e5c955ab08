/*
 * The sealed root of the list screen's actions; ApplyShopsFilter, RefreshShopList and
 * SaveSelectedShop extend it.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.list

sealed class ScreenAction
