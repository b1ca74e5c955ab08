package ru.ralvodex.friendsclub.repository.purchases

import app.funding.RxLambdaAdapter
import app.purchases.PurchaseDiffMapper
import app.purchases.PurchaseListSaveCallable
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleFromCallable
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.storage.persistence.PurshaseListPersistence
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList

class PurchasesRepositoryImpl @Inject constructor(
    val persistence: PurshaseListPersistence,
    val server: MiddlewareServer,
    val purchaseSynchronizedStrategy: PurchaseSynchronizedStrategy
) : PurchasesRepository {

  /**
   * The save callable runs only when the returned Completable is subscribed, and its result then
   * goes to PurchaseDiffMapper.
   */
  fun pushPurchaseList(list: FuturePurchaseList): SingleFlatMapCompletable<*> {

    return SingleFlatMapCompletable(SingleFromCallable(PurchaseListSaveCallable(this, list, 0)),
        RxLambdaAdapter(PurchaseDiffMapper(this, 0), 16))
  }
}
