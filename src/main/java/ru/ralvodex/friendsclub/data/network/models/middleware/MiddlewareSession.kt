package ru.ralvodex.friendsclub.data.network.models.middleware

data class MiddlewareSession(
    // current session id
    val session_id: String,
    // current user id
    val user_id: String
)

/**
 * Map keys repeat the property names exactly; both values are always non-null strings.
 */
fun MiddlewareSession.toMap() =
    mapOf(
        "session_id" to session_id,
        "user_id" to user_id
    )
