/*
 * Holds a purchase history response as an optional list of cheques, each recording one purchase's
 * date, outlet, sums, bonus and discount amounts, partner, card and status flags. Every field is
 * nullable, so readers must handle any missing value.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

import org.threeten.bp.LocalDateTime

/**
 * Null cheques differs from an empty list; not a data class, so instances compare by identity.
 */
class PurchaseHistoryResponseNMMW(
  val cheques: List<PurchaseNM>?
) {

  /**
   * As a data class, equality and copy cover all twenty-one fields.
   */
  data class PurchaseNM(
    val Id: String?,
    val Date: LocalDateTime?,
    val OrgUnitName: String?,
    val OrgUnitAddress: String?,
    val Summ: Double?,
    val Bonus: Double?,
    val PaidByBonus: Double?,
    val Discount: Double?,
    val SummDiscounted: Double?,
    val OperationTypeName: String?,
    val PartnerId: String?,
    val PartnerName: String?,
    val CanViewDetails: Boolean?,
    val IsMyCard: Boolean?,
    val FullName: String?,
    val CardNumber: String?,
    val ContactId: String?,
    val evaluation: Int?,
    val OrgUnitOffline: Boolean?,
    val ChequeItemCount: Int?,
    val AllRated: Boolean?
  )
}
