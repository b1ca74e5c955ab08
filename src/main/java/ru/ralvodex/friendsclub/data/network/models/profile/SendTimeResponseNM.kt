/*
 * Response model wrapping one string value, which may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

data class SendTimeResponseNM(
    val value: String?
)
