/*
 * Action carrying the second name entered on the settings screen.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

data class UpdateSecondName(val secondName: String) : ScreenAction()
