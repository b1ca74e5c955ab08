/*
 * Wraps a single string value as a network response model.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class SendPhoneConfirmationBySmsResponseNM(
    val value: String
)
