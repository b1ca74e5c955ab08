/*
 * Holds a GoCatalogPresenter reference and declares no behavior of its own.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

class ActionsReducer(val presenter: GoCatalogPresenter)
