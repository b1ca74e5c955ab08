/*
 * True once an InviteAction has stored an invite result in the state.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

class InviteStatePresent : Function1<ModelSharedAccountImpl.State, Boolean> {
    override fun invoke(it: ModelSharedAccountImpl.State) = it.inviteState != null
}
