/*
 * Screen action naming, by integer id, which image to edit.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

data class EditImage(
    val id: Int
) : ScreenAction()
