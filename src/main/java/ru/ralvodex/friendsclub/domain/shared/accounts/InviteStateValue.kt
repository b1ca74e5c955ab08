/*
 * Unwraps inviteState, the invite result; throws NullPointerException if no InviteAction has set
 * it, so filter with InviteStatePresent first.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationResult

class InviteStateValue: Function1<ModelSharedAccountImpl.State, LceStateGeneric<InvitationResult, Throwable>> {
    override fun invoke(it: ModelSharedAccountImpl.State) =
        it.inviteState !!
}
