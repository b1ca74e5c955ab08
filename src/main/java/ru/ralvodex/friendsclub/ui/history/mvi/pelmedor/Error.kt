package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

/**
 * Error on loading url
 *
 * @property error error text
 */
internal data class Error(val error: String): ScreenActions()
