/*
 * Implements the user-state repository. It holds the injected API gate, the persistence and one
 * nullable cached list.
 */
package ru.ralvodex.friendsclub.repository.userstate

import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.storage.persistence.UserStatePersistence

class UserStateRepositoryImpl @Inject constructor(
    val sparApiGate: SparApiGate,
    val userStatePersistence: UserStatePersistence
) : UserStateRepository {
    /**
     * Volatile makes a write from one thread visible to reads on any other thread.
     */
    @Volatile
    var cachedStates: List<Any>? = null
}
