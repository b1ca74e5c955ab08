/*
 * Holds an invitation id and an SMS code, which may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.invitations

data class InvitationConfirmRequestNM(
    val invitation_id: String,
    val sms_code: String?
)
