/*
 * Unwraps membersState, the Lce state of the member list; the !! throws NullPointerException when
 * it is null, so callers filter with MembersPresent first.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.shared.accounts.model.MemberModel

class MembersValue : Function1<ModelSharedAccountImpl.State, LceStateGeneric<List<MemberModel>, Throwable>>
{
    override fun invoke(it: ModelSharedAccountImpl.State): LceStateGeneric<List<MemberModel>, Throwable> {
        return it.membersState!!
    }
}
