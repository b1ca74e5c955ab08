/*
 * Screen action carrying the current message text as a single string.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

data class ChangedTextState(
    val text: String
) : ScreenAction()
