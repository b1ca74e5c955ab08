/*
 * Invitation states, of which exactly two count as awaiting.
 */
package ru.ralvodex.friendsclub.domain.entities.invitations

enum class InvitationStatus {
    UNKNOWN,
    AWAITING_CODE,
    AWAITING_TARGET,
    REJECTED,
    ACCEPTED,
    EXPIRED,
    BURNED
    ;

    /**
     * True only for AWAITING_TARGET and AWAITING_CODE, and it builds a new list on each call.
     */
    fun isAwaitingStatus() = listOf(AWAITING_TARGET, AWAITING_CODE).contains(this)
}
