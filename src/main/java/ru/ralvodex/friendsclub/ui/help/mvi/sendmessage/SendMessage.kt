/*
 * Screen action carrying a message title and description as two strings.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

data class SendMessage(
    val title: String,
    val description: String
) : ScreenAction()
