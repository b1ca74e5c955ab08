/*
 * Pairs a signature with a token; both strings are required and never null.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class ResendPhoneConfirmSmsRequestNM(
    val signature: String,
    val token: String
)
