/*
 * Action raised when the web view starts loading a URL.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.more

data class PageStarted(val url: String) : ScreenAction()
