/*
 * An Action carrying one InvitationModel; data-class equality compares that model.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel

data class InvitationMarkClick(val model: InvitationModel) : Action()
