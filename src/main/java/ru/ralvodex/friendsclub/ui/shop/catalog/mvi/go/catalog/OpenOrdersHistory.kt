/*
 * A stateless ScreenAction singleton for opening the orders history.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

object OpenOrdersHistory : ScreenAction()
