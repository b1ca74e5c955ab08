/*
 * Singleton action with no data, for the orders-history entry of this screen.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

object OpenOrdersHistory : ScreenAction()
