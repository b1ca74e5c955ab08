/*
 * Holds named purchases and offers filtered views by hidden and purchased flags; each call builds
 * a new list.
 */
package ru.ralvodex.friendsclub.domain.entities.purchases

import java.util.UUID

data class FuturePurchaseList(
  val id: String = UUID.randomUUID().toString(),
  var name: String = "",
  val purchases: MutableList<FuturePurshase> = mutableListOf()
) {
  /**
   * Hidden items appear in neither purchased view, only in getHidden.
   */
  fun getPurchased(): List<FuturePurshase> = purchases.filter { !it.isHidden && it.isPurchased }

  fun getNotPurchased(): List<FuturePurshase> = purchases.filter { !it.isHidden && !it.isPurchased }

  fun getNotHidden(): List<FuturePurshase> = purchases.filter { !it.isHidden}

  fun getHidden(): List<FuturePurshase> = purchases.filter { it.isHidden}
}
