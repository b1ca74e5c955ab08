/*
 * Holds the ProfileInputPresenter it is given as a read-only property, and nothing else.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

class ActionsReducer(val presenter: ProfileInputPresenter)
