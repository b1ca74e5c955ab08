/*
 * Stateless action to open the shopping cart, so a single object suffices.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

internal object OpenShoppingCart : ScreenAction()
