/*
 * Keeps a reference to an AccountSettingsPresenter and declares no members of its own.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

class ActionsReducer(
    private val presenter: AccountSettingsPresenter
)
