package ru.ralvodex.friendsclub.domain.authentication.login

/**
 * Lets through only states that hold a phone uniqueness check.
 */
class PhoneUniqueCheckStateDistinctFieldChangesFilter : (LoginModelImpl.State) -> Boolean {
    override fun invoke(state: LoginModelImpl.State): Boolean = state.isPhoneUnique != null
}
