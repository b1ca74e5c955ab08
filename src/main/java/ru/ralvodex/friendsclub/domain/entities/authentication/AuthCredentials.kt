/*
 * Pairs a phone number with a password; as a data class, equality compares both.
 */
package ru.ralvodex.friendsclub.domain.entities.authentication

data class AuthCredentials(
    val phone: String,
    val password: String
)
