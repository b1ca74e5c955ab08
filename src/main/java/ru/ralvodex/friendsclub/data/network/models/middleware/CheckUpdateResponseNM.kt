/*
 * Holds a status and a text value, either of which may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class CheckUpdateResponseNM(
    val status: String?,
    val text: String?
)
