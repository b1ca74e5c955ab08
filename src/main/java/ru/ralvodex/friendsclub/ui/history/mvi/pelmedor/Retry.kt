package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

/**
 * Retry on error action
 */
internal object Retry: ScreenActions()
