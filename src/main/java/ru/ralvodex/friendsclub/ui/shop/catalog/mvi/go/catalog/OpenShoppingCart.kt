/*
 * A payload-free ScreenAction singleton for opening the shopping cart.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

object OpenShoppingCart : ScreenAction()
