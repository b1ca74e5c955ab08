/*
 * Attach-card response carrying one nullable string in value.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

data class AttachCardResponseNM(
    val value: String?
)
