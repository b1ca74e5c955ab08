/*
 * Reads profileFetchState from a State for profileState; it throws on null, so ProfileStateFilter
 * must pass first in the same chain.
 */
package ru.ralvodex.friendsclub.domain.profile

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Profile

internal class ProfileStateValue : (ProfileModelImpl.State) -> LceStateGeneric<Profile, Throwable> {
    override fun invoke(it: ProfileModelImpl.State) =
            it.profileFetchState!!
}
