package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

/**
 * Error on loading url
 *
 * @property isConnected connected to internet
 */
internal data class ReceivedError(val isConnected: Boolean): ScreenActions()
