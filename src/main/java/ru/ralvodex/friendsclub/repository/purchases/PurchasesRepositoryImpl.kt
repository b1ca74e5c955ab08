package ru.ralvodex.friendsclub.repository.purchases

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.storage.persistence.PurchaseListPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.PurshaseListPersistence
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase

class PurchasesRepositoryImpl @Inject constructor(
    val persistence: PurshaseListPersistence,
    val server: MiddlewareServer,
    val purchaseSynchronizedStrategy: PurchaseSynchronizedStrategy
) : PurchasesRepository {

  /**
   * The save runs only when the returned Completable is subscribed, and its result then goes to
   * the server.
   */
  fun pushPurchaseList(list: FuturePurchaseList): Completable {

    return savePurchaseList(list).flatMapCompletable { server.updatePurchases(it.purchases) }
  }

  /**
   * The server's copy is merged with the kept one by [CalcSyncDiffZip]: the merge's netDiff goes to
   * the server (a failure there is ignored), its persistenceDiff is kept on the device.
   */
  override fun fetchPurchaseList(cacheOnly: Boolean): Single<FuturePurchaseList> {
    val kept = Single.fromCallable { (persistence as PurchaseListPersistenceImpl).loadPurchases() }
    val net = if (cacheOnly) Single.just(UNSET_LIST)
    else server.getPurchases().map { list -> FuturePurchaseList(purchases = list.map { it.toFuturePurchase() }.toMutableList()) }
    return Single.zip(kept, net, CalcSyncDiffZip(purchaseSynchronizedStrategy as PurchaseSynchronizedStrategyImpl))
        .flatMap { diff ->
          (diff.netDiff?.let { server.updatePurchases(it.purchases) } ?: Completable.complete())
              .onErrorComplete()
              .andThen(Single.just(diff))
        }
        .flatMap { diff ->
          (diff.persistenceDiff?.let { Completable.fromAction { (persistence as PurchaseListPersistenceImpl).savePurchases(diff.actual) } }
              ?: Completable.complete())
              .andThen(Single.just(diff.actual))
        }
  }

  override fun fetchTemplates(): Single<List<FuturePurshase>> =
    server.fetchTemplates().map { list -> list.map { it.toFuturePurchase() } }

  override fun savePurchaseList(list: FuturePurchaseList): Single<FuturePurchaseList> = Single.fromCallable {
    // Every purchase gets the current time as updated; the other fields are copied unchanged.
    val stamped = list.copy(purchases = list.purchases.map {
      FuturePurshase(it.id, it.name, LocalDateTime.now(), it.isPurchased, it.isHidden, it.saleInfo, it.order)
    }.toMutableList())
    (persistence as PurchaseListPersistenceImpl).savePurchases(stamped)
    stamped
  }
}
