/*
 * Builds the authorized server request for partners (kind 0) or bonus history (any other kind)
 * from the session state and API that the gate passes in. The response is mapped to domain objects
 * and then goes to CacheSaveFunction, which rewrites the matching table and returns the same list.
 */
package app.history.sync

import app.mappers.ActionMapper
import app.mappers.FunctionAdapter
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.repository.history.HistoryRepositoryImpl
import io.reactivex.functions.Function

class AuthorizedFetchFunction(val repository: HistoryRepositoryImpl, val kind: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(state: Any?, api: Any?): Any? {
    when (kind) {
      0 -> {
        // The partners request passes 1 as its second argument, and CacheSaveFunction kind 4
        // stores the mapped partners.
        return (api as SparApi)
          .getAllPartners(
            (state as AuthorizedState).sessionId,
            1
          )
          .map(FunctionAdapter(ActionMapper(11), 27))
          .map(FunctionAdapter(CacheSaveFunction(repository, 4), 28) as Function<Any?, Any?>)
      }
      else -> {
        val authorizedState = state as AuthorizedState
        val sparApi = api as SparApi

        // Bonus history needs both the session id and the contact id from the same
        // AuthorizedState.
        val bonusesHistory = sparApi.getBonusesHistory(
          authorizedState.sessionId,
          authorizedState.contactId,
        )
        return bonusesHistory.map(FunctionAdapter(ActionMapper(12), 29))
          .map(DelegatingFunction(CacheSaveFunction(repository, 5), 0))
      }
    }
  }
}
