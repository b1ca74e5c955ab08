/*
 * Singleton action with no payload for refreshing the cart, kept separate from Refresh.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

object RefreshShippingCart : ScreenAction()
