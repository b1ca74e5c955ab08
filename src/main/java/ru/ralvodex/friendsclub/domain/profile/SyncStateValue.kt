/*
 * Reads the sync state and throws NullPointerException while it is unset.
 */
package ru.ralvodex.friendsclub.domain.profile

import ru.ralvodex.base.domain.entities.LceStateGeneric

class SyncStateValue : (ProfileUpdateModelImpl.State) -> LceStateGeneric<out Unit, out Throwable> by { it.syncState!! }
