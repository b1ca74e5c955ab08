/*
 * Action carrying the clicked InvitationModel; two instances are equal when their models are.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitations

import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel

data class InvitationClick(val model: InvitationModel) : Action()
