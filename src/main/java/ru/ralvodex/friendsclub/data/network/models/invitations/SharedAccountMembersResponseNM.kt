/*
 * Wraps a nullable list of shared-account members from the response.
 */
package ru.ralvodex.friendsclub.data.network.models.invitations

data class SharedAccountMembersResponseNM(
    val members: List<SharedAccountMemberNM>?
)
