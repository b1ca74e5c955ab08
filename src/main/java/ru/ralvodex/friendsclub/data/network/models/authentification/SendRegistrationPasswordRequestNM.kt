/*
 * Holds a token and a password; Source is 11 unless a caller passes another value.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class SendRegistrationPasswordRequestNM(
    val token: String,
    val password: String,
    val Source: Int = 11
)
