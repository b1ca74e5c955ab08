/*
 * Describes one invitation; only target is non-null, other fields may be absent.
 */
package ru.ralvodex.friendsclub.data.network.models.invitations

data class InvitationNM(
    val id: String?,
    val status: String?,
    val at: String?,
    val target: String
)
