/*
 * Screen action naming, by integer id, which selected image was clicked.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

data class SelectedImageClicked(
    val id: Int
) : ScreenAction()
