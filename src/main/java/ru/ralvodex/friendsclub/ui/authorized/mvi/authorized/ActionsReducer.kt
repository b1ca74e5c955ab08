/*
 * Holds the AuthorizedTabsPresenter it was given and declares no other members.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

class ActionsReducer(
    val presenter: AuthorizedTabsPresenter
)
