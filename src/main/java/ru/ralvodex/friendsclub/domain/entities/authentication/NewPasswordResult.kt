/*
 * Carries a session id and user id, the same fields as LoginResult.
 */
package ru.ralvodex.friendsclub.domain.entities.authentication

data class NewPasswordResult(
    val sessionId: String,
    val userId: String
)
