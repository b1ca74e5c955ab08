/*
 * Checks whether a self limits check has written selfLimitsState yet.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

class SelfLimitsPresent: Function1<ModelSharedAccountImpl.State, Boolean> {

    override fun invoke(it: ModelSharedAccountImpl.State): Boolean {
        return it.selfLimitsState != null
    }
}
