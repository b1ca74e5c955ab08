/*
 * Unwraps selfLimitsState and throws NullPointerException when it is null, so it should follow a
 * SelfLimitsPresent filter.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

import ru.ralvodex.base.domain.entities.LceStateGeneric

class SelfLimitsValue: Function1<ModelSharedAccountImpl.State, LceStateGeneric<Unit, Throwable>> {

    override fun invoke(it: ModelSharedAccountImpl.State) =
        it.selfLimitsState !!
}
