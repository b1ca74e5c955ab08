/*
 * Checks whether the state holds an invitationsState result for the outgoing invitations.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

class InvitationsPresent : Function1<ModelSharedAccountImpl.State, Boolean>
{
    override fun invoke(it: ModelSharedAccountImpl.State): Boolean {
        return it.invitationsState != null
    }
}
