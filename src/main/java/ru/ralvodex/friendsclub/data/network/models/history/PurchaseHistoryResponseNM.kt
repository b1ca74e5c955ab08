/*
 * Models a purchase history response as a nullable list of purchase records, with dates typed as
 * ThreeTen LocalDateTime.
 */
package ru.ralvodex.friendsclub.data.network.models.history

import org.threeten.bp.LocalDateTime

/**
 * A null value is distinct from an empty list, so callers must handle both.
 */
class PurchaseHistoryResponseNM(
    val value: List<PurchaseNM>?
) {

    /**
     * Every field except offline is nullable, so any other field may be missing.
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
        val evaluation: Int?,
        val offline: Boolean,
        val ChequeItemCount: Int?,
        val AllRated: Boolean?
    )

}
