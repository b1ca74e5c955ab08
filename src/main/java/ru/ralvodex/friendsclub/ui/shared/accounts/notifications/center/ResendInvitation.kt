/*
 * Action wrapping an InvitationModel, while OpenInvitation wraps an INotification.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel

data class ResendInvitation(val model: InvitationModel) : Action()
