/*
 * Keeps a reference to the tabs presenter it is constructed with.
 */
package ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs

internal class ActionsReducer(private val presenter: UnauthorizedTabsPresenter)
