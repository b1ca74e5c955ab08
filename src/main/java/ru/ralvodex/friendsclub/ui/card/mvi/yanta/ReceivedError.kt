/*
 * Action carrying a single flag, isConnected, and nothing else.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.yanta

data class ReceivedError(val isConnected: Boolean) : ScreenActions()
