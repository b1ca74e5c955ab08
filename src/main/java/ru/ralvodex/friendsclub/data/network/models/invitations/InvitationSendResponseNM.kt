/*
 * Holds a send-invitation reply and derives app presence from its result code.
 */
package ru.ralvodex.friendsclub.data.network.models.invitations

import ru.ralvodex.friendsclub.domain.entities.account.AppPresence

data class InvitationSendResponseNM(
    val result: String?,
    val invitation_id: String?,
    val error_text: String?
) {
    val presense: AppPresence
        get() {
            // Only a result parsing to 0 gives PRESENT; null, non-numeric or other numbers give
            // ABSENT.
            return when(this.result?.toIntOrNull()) {
                0 -> AppPresence.PRESENT
                else -> AppPresence.ABSENT
            }
        }
}
