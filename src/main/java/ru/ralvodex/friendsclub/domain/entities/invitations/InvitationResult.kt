/*
 * Value record of id, name and AppPresence, where equality compares all three fields.
 */
package ru.ralvodex.friendsclub.domain.entities.invitations

import ru.ralvodex.friendsclub.domain.entities.account.AppPresence

data class InvitationResult(
    val id: String,
    val appPresence: AppPresence,
    val name: String
)
