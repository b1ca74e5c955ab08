/*
 * Wraps a nullable invitation list, so null and empty are distinct states.
 */
package ru.ralvodex.friendsclub.data.network.models.invitations

data class InvitationsResponseNM(
    val invitations: List<InvitationNM>?
)
