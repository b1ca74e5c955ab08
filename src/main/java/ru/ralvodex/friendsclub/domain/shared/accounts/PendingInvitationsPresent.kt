/*
 * True once incoming invitations have been stored in pendingInvitations.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

class PendingInvitationsPresent: Function1<ModelSharedAccountImpl.State, Boolean>
{
    override fun invoke(it: ModelSharedAccountImpl.State) =
        it.pendingInvitations != null
}
