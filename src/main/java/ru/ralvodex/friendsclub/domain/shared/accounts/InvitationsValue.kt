/*
 * Reads the outgoing invitations Lce state; the !! throws NullPointerException when
 * invitationsState is null, so pair it with an InvitationsPresent filter.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel

class InvitationsValue : Function1<ModelSharedAccountImpl.State, LceStateGeneric<List<InvitationModel>, Throwable>>
{
    override fun invoke(it: ModelSharedAccountImpl.State): LceStateGeneric<List<InvitationModel>, Throwable> {
        return it.invitationsState!!
    }
}
