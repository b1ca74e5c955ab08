/*
 * Immutable invitation record with a timestamp, status and target, where outgoing is derived from
 * incoming.
 */
package ru.ralvodex.friendsclub.domain.entities.invitations

import org.threeten.bp.ZonedDateTime

data class InvitationModel(
    val id: String,
    val at: ZonedDateTime,
    val status: InvitationStatus,
    val target: String,
    val incoming: Boolean,
    val markText: String
) {
    /**
     * Declared in the body, so it is left out of the generated equals, hashCode, toString and
     * copy.
     */
    val outgoing = !incoming
}
