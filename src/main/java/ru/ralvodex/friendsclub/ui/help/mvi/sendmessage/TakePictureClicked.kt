/*
 * A singleton screen action with no data, raised when the take-picture control is clicked.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

object TakePictureClicked : ScreenAction()
