package ru.ralvodex.friendsclub.data.network.models.authentification

/**
 * Holds the phone-or-email for recovery, and PartnerId defaults to null when omitted.
 */
data class PasswordRecoverySmsRequestNM(
        val PhoneOrEmail: String,
        val PartnerId: String? = null
)
