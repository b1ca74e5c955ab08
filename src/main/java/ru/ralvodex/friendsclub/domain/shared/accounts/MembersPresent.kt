/*
 * True when a members load has written membersState, and false in the initial state.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

class MembersPresent : Function1<ModelSharedAccountImpl.State, Boolean>
{
    override fun invoke(it: ModelSharedAccountImpl.State): Boolean {
        return it.membersState != null
    }
}
