/*
 * Screen action carrying a picture as a java.io.File reference.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

import java.io.File

data class PictureGet(
    val picture: File
) : ScreenAction()
