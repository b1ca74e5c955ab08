/*
 * Stateless singleton action, distinct from Refresh despite carrying no data.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

object RefreshShippingCart : ScreenAction()
