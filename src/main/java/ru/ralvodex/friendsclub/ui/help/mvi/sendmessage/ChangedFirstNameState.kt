/*
 * Screen action carrying the current first-name text as a single string.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

data class ChangedFirstNameState(
    val firstName: String
) : ScreenAction()
