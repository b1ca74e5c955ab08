/*
 * Unwraps acceptInvitationState and throws NullPointerException when it is null, so filter with
 * AcceptInvitationPresent first.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

import ru.ralvodex.base.domain.entities.LceStateGeneric

class AcceptInvitationValue : Function1<ModelSharedAccountImpl.State, LceStateGeneric<Unit, Throwable>> {

    override fun invoke(it: ModelSharedAccountImpl.State) =
        it.acceptInvitationState!!
}
