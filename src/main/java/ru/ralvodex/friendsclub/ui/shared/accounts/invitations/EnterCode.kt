/*
 * Action wrapping one InvitationModel; as a data class, equality compares that model.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitations

import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel

data class EnterCode(val model: InvitationModel) : Action()
