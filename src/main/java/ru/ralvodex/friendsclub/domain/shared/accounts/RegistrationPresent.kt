/*
 * True once CompleteRegistration has stored a registrationState value.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

class RegistrationPresent: Function1<ModelSharedAccountImpl.State, Boolean> {
    override fun invoke(it: ModelSharedAccountImpl.State) = it.registrationState != null
}
