package ru.ralvodex.friendsclub.repository.purchases

import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase

/**
 * pushPurchaseList is reachable only through PurchasesRepositoryImpl.
 */
interface PurchasesRepository {

  /**
   * The kept list; unless [cacheOnly], merged with the server's copy first.
   */
  fun fetchPurchaseList(cacheOnly: Boolean): Single<FuturePurchaseList>

  fun fetchTemplates(): Single<List<FuturePurshase>>

  /**
   * Keeps the list with every purchase stamped now, and emits the stamped copy.
   */
  fun savePurchaseList(list: FuturePurchaseList): Single<FuturePurchaseList>
}
