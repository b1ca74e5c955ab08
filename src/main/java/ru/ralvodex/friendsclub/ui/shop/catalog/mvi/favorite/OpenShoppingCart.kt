/*
 * Singleton action with no payload, for opening the shopping cart.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

object OpenShoppingCart : ScreenAction()
