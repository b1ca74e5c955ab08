package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

/**
 * Received SSL error
 */
internal object ReceivedSslError : ScreenActions()
