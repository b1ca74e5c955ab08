/*
 * Carries a required Phone string and an optional kode that may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class PhoneLoginRequestNM(
    val Phone: String,
    val kode: String?
)
