package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

/**
 * Page finished loading
 *
 * @property url url
 */
internal data class PageFinished(val url: String): ScreenActions()
