/*
 * Predicate that is true once a State holds a card-binding state.
 */
package ru.ralvodex.friendsclub.domain.profile

internal class AttachCardStateFilter : (ProfileModelImpl.State) -> Boolean {
    override fun invoke(it: ProfileModelImpl.State) =
            it.bindCardState != null
}
