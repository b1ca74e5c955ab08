/*
 * Stores a sale id, a mutable integer type and an end time, which toString joins with slashes.
 */
package ru.ralvodex.friendsclub.domain.entities.purchases

import org.threeten.bp.LocalDateTime

data class FuturePurchaseSaleInfo(
  val saleId: String,
  var saleType: Int,
  var saleEndDate: LocalDateTime
) {
  override fun toString(): String {
    return "$saleId / $saleType / $saleEndDate"
  }
}
