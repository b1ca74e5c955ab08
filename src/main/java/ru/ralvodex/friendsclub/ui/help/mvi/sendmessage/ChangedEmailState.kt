/*
 * Screen action carrying the current email text as a single string.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

data class ChangedEmailState(
    val email: String
) : ScreenAction()
