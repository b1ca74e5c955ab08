/*
 * Builds the authorized profile fetch. With id 0 it loads the middleware user and maps it to a
 * card list through ProfileStepMapper step 2. Any other id zips the SparApi profile with that card
 * list into one Profile, caches it on success and falls back to the cached profile on error.
 */
package app.combine

import app.mapping3.ScreenActionMapper
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.repository.profile.ProfileRepositoryImpl

class ProfileStreamFactory(val repository: ProfileRepositoryImpl, val id: Int) : Function2<Any, Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any): Any {
        val authorizedState = p1 as AuthorizedState
        val sparApi = p2 as SparApi
        if (id != 0) {
            val map = sparApi.getProfile(authorizedState.sessionId, authorizedState.contactId)
                .map(ProfileRxAdapter(ScreenActionMapper(15), 6))
            val single = repository.sparApiGate.onlyAuthorized(ProfileStreamFactory(repository, 0) as (AuthorizedState, SparApi) -> Single<Any>)
            // zip waits for both sources, and an error in either one goes straight to the
            // cached-profile fallback.
            return Single.zip(map, single, ProfileRxAdapter(CombineFunction(0), 7))
                .doOnSuccess(ProfileRxAdapter(ProfileStepMapper(repository, 3), 8))
                .onErrorResumeNext(ProfileRxAdapter(ProfileStepMapper(repository, 4), 9) as Function<Throwable, SingleSource<Any>>)
        } else {
            return repository.middlewareServer.getUser()
                .map(ProfileRxAdapter(ProfileStepMapper(repository, 2), 5))
        }
    }
}
