/*
 * Action that makes the presenter push the UnreadInvitations route.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitations

import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel

data class ResendInvitation(
    val model: InvitationModel
) : Action()
