package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

/**
 * Page started loading
 *
 * @property url url
 */
internal data class PageStarted(val url: String): ScreenActions()
