package ru.ralvodex.friendsclub.domain.entities.middleware

/**
 * All fields are non-null. Only Closable is optional; it defaults to true when omitted.
 */
data class MiddlewarePopup (
    val PopupId: String,
    val Heading: String,
    val Description: String,
    val ImageUrl: String,
    val ButtonText: String,
    val TransitionUrl: String,
    val UrlType: UrlType,
    val Closable: Boolean = true
)
