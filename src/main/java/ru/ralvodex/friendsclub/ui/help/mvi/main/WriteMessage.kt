/*
 * A stateless action sent for each write-message click; reduce chooses the send-message route by
 * guest mode.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.main

object WriteMessage : ScreenAction()
