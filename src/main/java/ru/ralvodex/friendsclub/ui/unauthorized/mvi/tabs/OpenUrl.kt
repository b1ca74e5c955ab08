/*
 * Action carrying a url to open; the url may be null.
 */
package ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs

data class OpenUrl(val url: String?) : ScreenAction()
