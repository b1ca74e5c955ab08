package ru.ralvodex.friendsclub.domain.entities.middleware

/**
 * All fields are non-null. Only closable is optional; it defaults to true when omitted.
 */
data class MiddlewarePopup (
    val popupId: String,
    val heading: String,
    val description: String,
    val imageUrl: String,
    val buttonText: String,
    val transitionUrl: String,
    val urlType: UrlType,
    val closable: Boolean = true
)
