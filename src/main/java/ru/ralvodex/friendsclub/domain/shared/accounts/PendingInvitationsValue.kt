/*
 * Reads pendingInvitations, the incoming invitations Lce state written by GetPendingInvitations;
 * the !! throws NullPointerException on null, so filter with PendingInvitationsPresent first.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel

class PendingInvitationsValue: Function1<ModelSharedAccountImpl.State, LceStateGeneric<List<InvitationModel>, Throwable>>
{
    override fun invoke(it: ModelSharedAccountImpl.State): LceStateGeneric<List<InvitationModel>, Throwable> =
        it.pendingInvitations !!
}
