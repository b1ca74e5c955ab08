/*
 * Wraps one non-null string value, compared by content because it is a data class.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class PhoneRegistrationResponseNM(
    val value: String
)
