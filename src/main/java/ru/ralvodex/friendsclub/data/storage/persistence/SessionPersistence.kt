package ru.ralvodex.friendsclub.data.storage.persistence

import io.reactivex.Observable
import ru.ralvodex.friendsclub.domain.entities.common.AuthState

/**
 * Holds the current auth state; SessionPersistenceImpl keeps it in preferences and replays the
 * latest value to every new subscriber.
 */
interface SessionPersistence {

    val authState: Observable<AuthState>

    fun updateAuthState(authState: AuthState)
}
