/*
 * Models one planned purchase with purchased and hidden flags, optional sale details and an order;
 * the id defaults to a random UUID.
 */
package ru.ralvodex.friendsclub.domain.entities.purchases

import org.threeten.bp.LocalDateTime
import java.util.UUID

class FuturePurshase(
  val id: String = UUID.randomUUID().toString(),
  var name: String,
  val updated: LocalDateTime?,
  var isPurchased: Boolean = false,
  var isHidden: Boolean = false,
  var saleInfo: FuturePurchaseSaleInfo? = null,
  var order: Int?= null
) {
  fun isSale(): Boolean {
    return saleInfo != null
  }

  /**
   * Throws NullPointerException when saleInfo is null, so check isSale first.
   */
  fun getRequiredSale(): FuturePurchaseSaleInfo {
    return saleInfo!!
  }

  override fun toString(): String {
    return "$name / $isPurchased / $isHidden / $saleInfo / ${updated?.toString()}"
  }
}
