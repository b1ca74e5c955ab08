/*
 * Gates SparApi calls on the first auth state read from SessionPersistence on each subscription.
 * onlyAuthorized passes an authorized state to the mapper and otherwise resets the session to
 * guest and fails with IllegalStateException, matching the authorized helper in
 * MiddlewareServerImpl. anyState hands every state to the mapper unchanged. Neither chain sets a
 * scheduler, so threading is left to the caller.
 */
package ru.ralvodex.friendsclub.data.network.servers

import io.reactivex.Single
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.domain.entities.common.AuthState
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.common.GuestState
import javax.inject.Inject

class SparApiGateImpl @Inject constructor(
    val sparApi: SparApi,
    val sessionPersistence: SessionPersistence
) : SparApiGate {

    /** Runs the mapper only for an authorized session; otherwise resets the session
     *  to the guest state and fails with an error. */
    override fun <T> onlyAuthorized(mapper: (authState: AuthorizedState, sparApi: SparApi) -> Single<T>): Single<T> {
        val gate = sessionPersistence
            .authState.firstOrError()
            .flatMap {
                when (it) {
                    is AuthorizedState -> mapper.invoke(it, sparApi)
                    else -> {
                        // The reset happens at subscription time, once for each subscription that
                        // finds a non-authorized state, before the error is emitted.
                        sessionPersistence.updateAuthState(GuestState())
                        Single.error(IllegalStateException("Only authorized user can do this"))
                    }
                }
            }
        return gate
    }

    override fun <T> anyState(mapper: (authState: AuthState, sparApi: SparApi) -> Single<T>): Single<T> {
        val gate = sessionPersistence
            .authState.firstOrError()
            .flatMap { mapper.invoke(it, sparApi) }
        return gate

    }
}
