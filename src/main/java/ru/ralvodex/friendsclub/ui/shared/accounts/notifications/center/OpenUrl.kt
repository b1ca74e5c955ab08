/*
 * Action carrying a URL and an inChrome flag, matching ViewState's urlToOpen and inChrome.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

data class OpenUrl(
    val url: String,
    val inChrome: Boolean
) : Action()
