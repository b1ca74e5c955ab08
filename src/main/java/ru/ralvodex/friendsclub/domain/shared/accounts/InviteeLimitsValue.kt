/*
 * Returns inviteeLimitsState; throws NullPointerException while it is still null, so filter with
 * InviteeLimitsPresent before mapping.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

import ru.ralvodex.base.domain.entities.LceStateGeneric

class InviteeLimitsValue: Function1<ModelSharedAccountImpl.State, LceStateGeneric<Unit, Throwable>> {
    override fun invoke(it: ModelSharedAccountImpl.State): LceStateGeneric<Unit, Throwable> {
        return it.inviteeLimitsState!!
    }
}
