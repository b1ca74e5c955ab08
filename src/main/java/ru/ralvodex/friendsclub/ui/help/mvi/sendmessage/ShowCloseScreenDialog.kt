/*
 * A singleton screen action with no data that asks for the close-screen dialog.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

object ShowCloseScreenDialog : ScreenAction()
