/*
 * Screen action carrying the chosen message theme as an integer position.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

data class ChangedMessageThemeState(
    val position: Int
) : ScreenAction()
