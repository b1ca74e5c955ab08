@file:JvmName("UrlTypeKt")

package ru.ralvodex.friendsclub.domain.entities.middleware

/** Maps a numeric link type: 1 is a deeplink, 0 a plain URL, anything else none. */
fun Int?.toUrlType() =
    when (this) {
        // A null receiver also falls to else, so a missing code gives NONE rather than throwing.
        1 -> UrlType.DEEPLINK
        0 -> UrlType.URL
        else -> UrlType.NONE
    }
