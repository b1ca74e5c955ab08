/*
 * A predicate that is true once the State holds a sync state.
 */
package ru.ralvodex.friendsclub.domain.profile

class SyncStatePresent : (ProfileUpdateModelImpl.State) -> Boolean by { it.syncState != null }
