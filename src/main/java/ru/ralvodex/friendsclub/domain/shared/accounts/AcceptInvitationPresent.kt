/*
 * Tests whether the shared-account state holds an acceptInvitationState value yet.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

class AcceptInvitationPresent : Function1<ModelSharedAccountImpl.State, Boolean> {
    override fun invoke(it: ModelSharedAccountImpl.State) = it.acceptInvitationState != null
}
