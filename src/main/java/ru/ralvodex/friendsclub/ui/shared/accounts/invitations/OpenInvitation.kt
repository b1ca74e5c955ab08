/*
 * Action that makes the presenter push the AcceptInvitation route.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitations

import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel

data class OpenInvitation(
    val model: InvitationModel

) : Action()
