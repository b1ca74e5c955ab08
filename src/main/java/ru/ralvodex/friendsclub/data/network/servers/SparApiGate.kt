/*
 * Declares two ways to run a SparApi call against the current auth state. onlyAuthorized demands
 * an authorized session, while anyState accepts every state.
 */
package ru.ralvodex.friendsclub.data.network.servers

import io.reactivex.Single
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.domain.entities.common.AuthState
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState

interface SparApiGate {
    fun <T> onlyAuthorized(mapper: (AuthorizedState, SparApi) -> Single<T>): Single<T>
    fun <T> anyState(mapper: (AuthState, SparApi) -> Single<T>): Single<T>
}
