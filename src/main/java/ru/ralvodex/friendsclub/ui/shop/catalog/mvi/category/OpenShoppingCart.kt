package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

/**
 * A ScreenAction singleton with no payload, for opening the shopping cart.
 */
object OpenShoppingCart : ScreenAction()
