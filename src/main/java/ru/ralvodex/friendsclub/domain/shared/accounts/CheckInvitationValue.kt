/*
 * Returns the checkInvitation Lce state; the !! throws NullPointerException on null, so callers
 * filter with CheckInvitationPresent first.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel

class CheckInvitationValue : Function1<ModelSharedAccountImpl.State, LceStateGeneric<InvitationModel, Throwable>> {

    override fun invoke(it: ModelSharedAccountImpl.State) =
        it.checkInvitation!!
}
