/*
 * Holds a GoSearchPresenter passed at construction and declares no members.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

class ActionsReducer(private val presenter: GoSearchPresenter)
