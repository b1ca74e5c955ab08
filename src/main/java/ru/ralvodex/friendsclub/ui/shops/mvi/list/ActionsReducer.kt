/*
 * Declares a class that takes a ShopsListPresenter but has no members.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.list

class ActionsReducer(private val presenter: ShopsListPresenter)
