/*
 * Reads the card-binding state from a State; it throws on null, so AttachCardStateFilter must pass
 * first.
 */
package ru.ralvodex.friendsclub.domain.profile

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal class AttachCardStateValue : (ProfileModelImpl.State) -> LceStateGeneric<Unit, Throwable> {
    override fun invoke(it: ProfileModelImpl.State) =
            it.bindCardState!!
}
