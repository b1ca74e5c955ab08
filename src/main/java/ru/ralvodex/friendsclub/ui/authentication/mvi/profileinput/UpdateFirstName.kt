/*
 * Action carrying the first name text to apply to the screen state.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

data class UpdateFirstName(
    val firstName: String
) : ScreenAction()
