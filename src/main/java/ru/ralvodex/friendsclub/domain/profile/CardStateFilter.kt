/*
 * Predicate that is true once a State holds a card fetch state.
 */
package ru.ralvodex.friendsclub.domain.profile

internal class CardStateFilter : (ProfileModelImpl.State) -> Boolean {
    override fun invoke(it: ProfileModelImpl.State) =
            it.cardFetchState != null
}
