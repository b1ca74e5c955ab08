/*
 * Screen action carrying one flag for whether the email is correct.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

data class ChangeEmailCorrect(
    val isCorrectEmail: Boolean
) : ScreenAction()
