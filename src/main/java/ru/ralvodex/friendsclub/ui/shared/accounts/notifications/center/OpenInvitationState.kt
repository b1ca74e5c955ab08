package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel

/**
 * Reports progress of checking the opened invitation; the content is the invitation as it stands
 * now.
 */
data class OpenInvitationState(val state: LceState<InvitationModel>) : Action()
