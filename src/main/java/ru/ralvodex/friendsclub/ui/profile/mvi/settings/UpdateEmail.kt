/*
 * Data class action carrying one email string; compared by its value.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

data class UpdateEmail(val email: String) : ScreenAction()
