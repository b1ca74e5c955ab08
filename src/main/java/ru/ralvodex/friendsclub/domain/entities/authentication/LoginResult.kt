/*
 * Pairs a non-null session id with a user id, both stored as strings.
 */
package ru.ralvodex.friendsclub.domain.entities.authentication

data class LoginResult(
    val sessionId: String,
    val userId: String
)
