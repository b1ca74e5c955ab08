/*
 * Action carrying a GoCatalogScreen.ListState value, compared structurally on equality.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

data class ServiceContentUpdated(
    val state: GoCatalogScreen.ListState
) : ScreenAction()
