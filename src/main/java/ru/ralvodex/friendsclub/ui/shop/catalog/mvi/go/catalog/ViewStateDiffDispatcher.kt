/*
 * Holds a late-set controller; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

class ViewStateDiffDispatcher {
	lateinit var controller: GoCatalogController
}
