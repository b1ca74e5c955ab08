/*
 * Merges the kept purchase list with the server's copy inside an RxJava zip.
 * PurchasesRepositoryImpl passes the disk list as first, and the server list or UNSET_LIST (when
 * cache only) as second. It emits actual, sends netDiff to the server and saves when
 * persistenceDiff is set.
 */
package ru.ralvodex.friendsclub.repository.purchases

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase

class CalcSyncDiffZip(private val strategy: PurchaseSynchronizedStrategyImpl) : BiFunction<FuturePurchaseList, FuturePurchaseList, DiffData> {
  /**
   * Merges [first] and [second] by purchase id;
   * when [second] equals [UNSET_LIST], [first] is taken as is
   */
  override fun apply(first: FuturePurchaseList, second: FuturePurchaseList): DiffData {
    val appliedTo = if (second == UNSET_LIST) {
      DiffData(persistenceDiff = null, netDiff = null, actual = first)
    } else {
      // With nothing kept, the server list becomes the result and is marked only for saving.
      if (first.purchases.isEmpty()) {
        DiffData(persistenceDiff = second, netDiff = null, actual = second)
      } else {
        val diskList = first.purchases.associateBy(FuturePurshase::id)
        val netList = second.purchases.associateBy(FuturePurshase::id)
        // The union lists net ids first and then ids found only on disk, so merged follows that
        // order.
        val keys = netList.keys + diskList.keys
        val merged = mutableListOf<FuturePurshase>()
        for (id in keys) {
          val netEl = netList[id]
          val diskEl = diskList[id]
          if (netEl?.updated == null) {
            merged.add((diskEl!!)) // не может быть (надо перепроверить) но где-то в пределах в этом приложении такая точка может всплыть
          } else if (diskEl == null) {
            merged.add(netEl)
          } else {
            // The net copy wins only when it is strictly newer. A net 10:00 against a disk 09:00
            // keeps net; an equal or older net time keeps disk.
            merged.add(if (isSameOrNewer(netEl, diskEl)) diskEl else netEl)
          }
        }
        val gluing = FuturePurchaseList(first.id, first.name, merged)

        // Each diff, when set, is the whole merged list, not only the changed items.
        DiffData(if (strategy.containsAllPurchases(gluing, first)) gluing else null,
            if (strategy.containsAllPurchases(gluing, second)) gluing else null, gluing)
      }
    }
    return appliedTo
  }
}
