/*
 * Fetches news for the authorized contact through the repository's kdPayServer and turns the
 * response into domain items.
 */
package ru.ralvodex.friendsclub.repository.main

import io.reactivex.Single
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.yanta.YantaNewsItem

class YantaNewsByAuthStateMapper(val repository: RProcRepositoryImpl) : Function2<AuthorizedState, SparApi, Single<List<YantaNewsItem>>> {
	/**
	 * The request is keyed by state.contactId; map converts the emitted response, and request
	 * errors pass through unchanged.
	 */
	override fun invoke(state: AuthorizedState, sparApi: SparApi): Single<List<YantaNewsItem>> = repository.kdPayServer.getYantaNews(state.contactId).map { YantaNewsToDomain(it) }
}
