/*
 * Action for a load failure, where isConnected picks which error message is shown.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.document

data class ReceivedError(val isConnected: Boolean) : Action()
