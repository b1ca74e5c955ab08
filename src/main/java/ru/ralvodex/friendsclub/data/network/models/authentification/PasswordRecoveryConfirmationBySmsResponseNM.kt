/*
 * Holds a single nullable String value, so callers must handle null.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class PasswordRecoveryConfirmationBySmsResponseNM(
        val value: String?
)
