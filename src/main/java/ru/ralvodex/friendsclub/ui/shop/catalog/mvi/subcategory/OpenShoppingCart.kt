/*
 * A singleton ScreenAction with no payload, for opening the shopping cart.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

object OpenShoppingCart : ScreenAction()
