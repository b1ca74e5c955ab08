/*
 * Pairs a required Token with a required TemporaryPassword; both are non-null strings.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class SendConfirmSmsLoginRequestNM(
    val Token: String,
    val TemporaryPassword: String
)
