package ru.ralvodex.friendsclub.domain.entities

/**
 * Whether a user is signed in: UNKNOWN until the session has been read.
 */
enum class UserSession {
    UNKNOWN,
    AUTHORIZED,
    UNAUTHORIZED
}
