package ru.ralvodex.friendsclub.repository.shops

import app.ui.viewactions.ViewActionFunction
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import ru.ralvodex.friendsclub.domain.entities.shops.Shop

class ShopsRepositoryImpl @Inject constructor(
  private val sparApiGate: SparApiGate
) : ShopsRepository {

  @Volatile
  var cachedShops: List<Shop>? = null

  @Volatile
  var location: GeoPoint? = null

  /**
   * Returns the cached list unless skipCache is set. The cache changes only on a successful
   * fetch, so a failed fetch keeps the previous list.
   */
  @Suppress("UNCHECKED_CAST")
  override fun loadShops(skipCache: Boolean): Single<List<Shop>> {
    if (cachedShops != null && !skipCache) {
      return Single.just(cachedShops!!)
    }

    return sparApiGate.anyState { state, api ->
      ViewActionFunction(this, 1)(state, api) as Single<List<Shop>>
    }
  }
}
