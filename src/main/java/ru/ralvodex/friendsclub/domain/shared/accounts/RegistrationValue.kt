/*
 * Unwraps registrationState and throws NullPointerException when it is null, so filter with
 * RegistrationPresent first.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

import ru.ralvodex.base.domain.entities.LceStateGeneric

class RegistrationValue: Function1<ModelSharedAccountImpl.State, LceStateGeneric<Unit, Throwable>> {

    override fun invoke(it: ModelSharedAccountImpl.State) =
        it.registrationState !!
}
