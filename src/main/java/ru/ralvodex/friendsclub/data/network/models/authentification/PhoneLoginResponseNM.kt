/*
 * Wraps one non-null string value, unlike the nullable value of the recovery response.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class PhoneLoginResponseNM(
    val value: String
)
