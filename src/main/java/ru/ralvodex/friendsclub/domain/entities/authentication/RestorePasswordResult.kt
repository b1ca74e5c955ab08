/*
 * Holds one non-null token string; two instances are equal when their tokens match.
 */
package ru.ralvodex.friendsclub.domain.entities.authentication

data class RestorePasswordResult(
    val token: String
)
