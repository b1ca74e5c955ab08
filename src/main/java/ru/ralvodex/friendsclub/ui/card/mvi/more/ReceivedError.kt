/*
 * Action carrying the connectivity flag for a page load error.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.more

data class ReceivedError(val isConnected: Boolean) : ScreenAction()
