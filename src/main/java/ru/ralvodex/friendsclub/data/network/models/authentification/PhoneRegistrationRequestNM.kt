/*
 * Holds signature, mobilePhone and an optional kode; Source is 11 unless a caller passes another.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class PhoneRegistrationRequestNM(
    val signature: String,
    val mobilePhone: String,
    val Source: Int = 11,
    val kode: String?
)
