/*
 * Action raised when the web view finishes loading a URL.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.more

data class PageFinished(val url: String) : ScreenAction()
