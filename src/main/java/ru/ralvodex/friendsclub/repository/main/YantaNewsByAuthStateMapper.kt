package ru.ralvodex.friendsclub.repository.main

import app.dispatch3.RxFunctionAdapter
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState

/**
 * Requests Yanta news for state.contactId through the repository's kdPayServer and converts the
 * response with YantaNewsToDomain.
 */
class YantaNewsByAuthStateMapper(val repository: RProcRepositoryImpl) : Function2<AuthorizedState, SparApi, Single<*>> {
	override fun invoke(state: AuthorizedState, sparApi: SparApi): Single<*> = repository.kdPayServer.getYantaNews(state.contactId).map(RxFunctionAdapter(YantaNewsToDomain, 1))
}
