/*
 * Wraps one non-null string value, with the equality and copy a data class provides.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class ResendPhoneConfirmSmsResponseNM(
    val value: String
)
