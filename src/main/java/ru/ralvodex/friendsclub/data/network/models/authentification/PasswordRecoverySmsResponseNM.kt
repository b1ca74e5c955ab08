/*
 * Wraps one nullable string value, so every reader must handle null.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class PasswordRecoverySmsResponseNM(
    val value: String?
)
