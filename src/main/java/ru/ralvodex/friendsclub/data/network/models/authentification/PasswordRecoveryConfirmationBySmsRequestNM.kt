/*
 * Pairs a TemporaryPassword with a Token, both of them non-null Strings.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class PasswordRecoveryConfirmationBySmsRequestNM(
        val TemporaryPassword: String,
        val Token: String
)
