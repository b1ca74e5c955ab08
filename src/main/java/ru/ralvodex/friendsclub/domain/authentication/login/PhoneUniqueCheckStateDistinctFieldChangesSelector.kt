package ru.ralvodex.friendsclub.domain.authentication.login

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Reads the phone uniqueness check of a state that PhoneUniqueCheckStateDistinctFieldChangesFilter
 * let through.
 */
class PhoneUniqueCheckStateDistinctFieldChangesSelector :
    (LoginModelImpl.State) -> LceStateGeneric<Boolean, Throwable> {
    override fun invoke(state: LoginModelImpl.State): LceStateGeneric<Boolean, Throwable> =
        state.isPhoneUnique!!
}
