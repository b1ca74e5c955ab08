package ru.ralvodex.friendsclub.repository.shops

import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint

class ShopsRepositoryImpl @Inject constructor(
  private val sparApiGate: SparApiGate
) : ShopsRepository {

  @Volatile
  var cachedShops: List<*>? = null

  @Volatile
  var location: GeoPoint? = null

  /**
   * Returns the cached list unless forceRefresh is set. The cache changes only on a successful
   * fetch, so a failed fetch keeps the previous list.
   */
  fun loadShops(forceRefresh: Boolean): Single<out List<*>> {
    if (cachedShops != null && !forceRefresh) {
      return Single.just(cachedShops!!)
    }

    return sparApiGate.anyState { api ->
      api.getShops().doOnSuccess { shops -> cachedShops = shops }
    }
  }
}
