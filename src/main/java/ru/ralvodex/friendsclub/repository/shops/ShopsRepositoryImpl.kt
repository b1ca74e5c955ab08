package ru.ralvodex.friendsclub.repository.shops

import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.models.shops.AllShopsResponseNM
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.repository.datamappers.requireField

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
  override fun loadShops(skipCache: Boolean): Single<List<Shop>> {
    if (cachedShops != null && !skipCache) {
      return Single.just(cachedShops!!)
    }

    return sparApiGate.anyState { state, api ->
      api.getAllShops(state.sessionId)
        .map { it.toShops() }
        .doOnSuccess { cachedShops = it }
    }
  }

  /**
   * Id, IsActive, PartnerId and PartnerName must be there; only FullName falls back to "".
   */
  private fun AllShopsResponseNM.toShops(): List<Shop> =
    requireField(value, "value").map { shopNm ->
      Shop(
        requireField(shopNm.Id, "Id"),
        requireField(shopNm.IsActive, "IsActive"),
        shopNm.FullName ?: "",
        Shop.Partner(requireField(shopNm.PartnerId, "PartnerId"), requireField(shopNm.PartnerName, "PartnerName")),
        shopNm.Description,
        shopNm.Address,
        shopNm.Phone,
        shopNm.Latitude,
        shopNm.Longitude,
        shopNm.OpeningTimeCode,
        shopNm.ClosingTimeCode,
        shopNm.CityName,
        shopNm.IconUrl
      )
    }
}
