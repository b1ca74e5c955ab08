/*
 * A stateless action emitted when the user asks to leave the screen.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

object CloseClicked : ScreenActions()
