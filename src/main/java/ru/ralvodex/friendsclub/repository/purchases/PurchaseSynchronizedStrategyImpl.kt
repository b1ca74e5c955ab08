package ru.ralvodex.friendsclub.repository.purchases

import javax.inject.Inject
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase

/**
 * Placeholder list; when the second list in [CalcSyncDiffZip] equals it, the first list is taken as is
 */
val UNSET_LIST = FuturePurchaseList("-1")

/**
 * Equal timestamps, including both null, give true. Only other null gives false, only purshase
 * null gives true, and otherwise the result is q.
 */
fun isSameOrNewer(purshase: FuturePurshase, other: FuturePurshase): Boolean {
  if (purshase.updated == other.updated) {
    return true
  }
  if (other.updated == null) {
    return false
  }
  val updated = purshase.updated
  // true when purshase is the same or the older copy: the merge keeps the newer one, and only a newer one is a diff
  return !(updated != null && !updated.isBefore(other.updated))
}

class PurchaseSynchronizedStrategyImpl @Inject constructor()
  : PurchaseSynchronizedStrategy {

  /**
   * True when every purchase of [other] is found in [list] by id
   * and [isSameOrNewer] is false for the found one and the purchase of [other]
   */
  fun containsAllPurchases(list: FuturePurchaseList, other: FuturePurchaseList): Boolean {
    val localMap = list.purchases.associateBy(keySelector = FuturePurshase::id, valueTransform = { it })
    val diskMap = other.purchases.associateBy(keySelector = FuturePurshase::id, valueTransform = { it })

    // An empty other gives true. With duplicate ids associateBy keeps the last purchase, so
    // earlier ones are never checked.
    return diskMap
        .all {
          if (localMap.containsKey(it.key)) {
            // This branch is reached only if the key maps to null.
            val local = localMap[it.key] ?: throw IllegalStateException("Key not found!!!") //мертвая точка, такого быть не может в принципе
            !isSameOrNewer(local, it.value)
          } else {
            false
          }
        }
  }
}
