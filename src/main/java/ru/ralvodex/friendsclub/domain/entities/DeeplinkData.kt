/*
 * Pairs a parsed deeplink with its raw link string.
 */
package ru.ralvodex.friendsclub.domain.entities

data class DeeplinkData(val deeplink: Deeplink, val link: String) {

    /**
     * Only a pending link is re-parsed from its string.
     */
    fun morphToReal(): DeeplinkData = when (deeplink) {
        is Deeplink.PendingLink -> DeeplinkData(link.toLinkMapper(), link)
        else -> this
    }
}
