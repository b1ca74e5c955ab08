/*
 * Holds a GoCategoryPresenter reference given at construction and defines nothing else.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

class ActionsReducer(
	val presenter: GoCategoryPresenter
)
