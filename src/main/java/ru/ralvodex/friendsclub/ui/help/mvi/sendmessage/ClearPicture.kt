/*
 * Screen action naming, by integer id, which picture to clear.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

data class ClearPicture(
    val id: Int
) : ScreenAction()
