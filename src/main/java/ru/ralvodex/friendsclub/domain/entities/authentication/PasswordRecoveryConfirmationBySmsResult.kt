/*
 * Wraps a single non-null token string; equality compares that token alone.
 */
package ru.ralvodex.friendsclub.domain.entities.authentication

data class PasswordRecoveryConfirmationBySmsResult(val token: String)
