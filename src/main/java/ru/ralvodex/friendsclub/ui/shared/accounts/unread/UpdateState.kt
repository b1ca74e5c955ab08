package ru.ralvodex.friendsclub.ui.shared.accounts.unread

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel

/**
 * Carries each pending-invitations state, with its error already localized, to the reducer.
 */
data class UpdateState(
        val state: LceStateGeneric<List<InvitationModel>, String>
) : Action()
