/*
 * Wraps one nullable string value, so callers must check for null before use.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class ResendPasswordRecoverySmsResponseNM(
    val value: String?
)
