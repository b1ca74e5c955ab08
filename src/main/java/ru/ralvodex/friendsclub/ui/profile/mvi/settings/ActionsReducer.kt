/*
 * Holds only the ProfileSettingsPresenter reference given at construction.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

class ActionsReducer(
    val presenter: ProfileSettingsPresenter
)
