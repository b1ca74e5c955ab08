/*
 * Tells whether an invitee limits check has stored its Lce state in the model state.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

class InviteeLimitsPresent: Function1<ModelSharedAccountImpl.State, Boolean> {
    override fun invoke(it: ModelSharedAccountImpl.State): Boolean {
        return it.inviteeLimitsState != null
    }
}
