/*
 * True when the state holds a checkInvitation result, else false.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

class CheckInvitationPresent : Function1<ModelSharedAccountImpl.State, Boolean> {
    override fun invoke(it: ModelSharedAccountImpl.State) = it.checkInvitation != null
}
