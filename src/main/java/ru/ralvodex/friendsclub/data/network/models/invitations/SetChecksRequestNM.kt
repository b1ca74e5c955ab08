/*
 * Carries one required flag, view_cheques, for a set-checks request.
 */
package ru.ralvodex.friendsclub.data.network.models.invitations

data class SetChecksRequestNM(
    val view_cheques: Boolean
)
