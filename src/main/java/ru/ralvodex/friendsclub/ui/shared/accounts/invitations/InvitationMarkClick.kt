/*
 * Action wrapping one InvitationModel, compared by that model through data class equality.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitations

import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel

data class InvitationMarkClick(val model: InvitationModel) : Action()
