/*
 * Wraps the single non-null invitation id that a resend request names.
 */
package ru.ralvodex.friendsclub.data.network.models.invitations

data class InvitationResentRequestNM(
    val id: String
)
