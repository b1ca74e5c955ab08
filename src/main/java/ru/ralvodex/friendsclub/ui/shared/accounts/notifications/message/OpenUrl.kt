/*
 * Action that carries a URL to open, plus an inChrome flag that defaults to false.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.message

data class OpenUrl(val url: String,
                   val inChrome: Boolean = false
): Action()
