/*
 * Data class action carrying one first-name string; compared by its value.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

data class UpdateFirstName(val firstName: String) : ScreenAction()
