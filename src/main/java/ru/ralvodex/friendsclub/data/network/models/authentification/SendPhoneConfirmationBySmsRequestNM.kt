/*
 * Holds a token and a code together as one network request model.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class SendPhoneConfirmationBySmsRequestNM(
    val token: String,
    val code: String
)
