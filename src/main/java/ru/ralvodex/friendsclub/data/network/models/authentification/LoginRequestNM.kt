/*
 * Holds a login's phone-or-email, password and optional PartnerId, which defaults to null.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class LoginRequestNM(
        val PhoneOrEmail: String,
        val Password: String,
        val PartnerId: String? = null
)
