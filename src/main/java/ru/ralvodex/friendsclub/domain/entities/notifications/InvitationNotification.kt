/*
 * Wraps an InvitationModel with an id. Unlike the other notification classes, it does not
 * implement Serializable.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel

data class InvitationNotification(
    val id: String,
    val invitation: InvitationModel
)
