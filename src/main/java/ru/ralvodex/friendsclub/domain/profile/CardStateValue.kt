/*
 * Reads cardFetchState from a State for cardState; it throws on null, so CardStateFilter must pass
 * first in the same chain.
 */
package ru.ralvodex.friendsclub.domain.profile

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Card

internal class CardStateValue : (ProfileModelImpl.State) -> LceStateGeneric<Card, Throwable> {
    override fun invoke(it: ProfileModelImpl.State) =
            it.cardFetchState!!
}
