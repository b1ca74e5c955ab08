/*
 * An action carrying a url to open; the url may be null.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

data class OpenUrl(val url: String?) : ScreenAction()
