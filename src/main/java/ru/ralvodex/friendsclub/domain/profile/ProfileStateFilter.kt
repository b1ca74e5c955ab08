/*
 * Predicate that is true once a State holds a profile fetch state.
 */
package ru.ralvodex.friendsclub.domain.profile

internal class ProfileStateFilter : (ProfileModelImpl.State) -> Boolean {
    override fun invoke(it: ProfileModelImpl.State) =
            it.profileFetchState != null
}
