/*
 * Holds one purchase-history record with its date, amounts, bonus figures, card and partner
 * details and an optional rating, plus a filler instance with blank values.
 */
package ru.ralvodex.friendsclub.domain.entities.history

import org.threeten.bp.LocalDateTime

/**
 * As a data class with only vals, instances compare by every field and change only through copy().
 */
data class Purchase(
    val id: String,
    val date: LocalDateTime,
    val orgUnitName: String,
    val orgUnitAddress: String,
    val sum: Double,
    val bonus: Double,
    val paidByBonus: Double,
    val discount: Double,
    val discountedSum: Double,
    val operationTypeName: String,
    val partnerId: String,
    val partnerName: String,
    val canViewDetails: Boolean,
    val isMyCard: Boolean,
    val cardNumber: String,
    val ownerName: String,
    val showHeader: Boolean,
    val evaluation: Int?,
    val isOffline: Boolean,
    val chequeItemCount: Int,
    val allRated: Boolean
) {
    companion object {
        /**
         * One shared instance with LocalDateTime.MIN, zero amounts, false flags and null
         * evaluation; its first twelve arguments are positional, so their order must match the
         * constructor.
         */
        val DUMMY = Purchase(
            "",
            LocalDateTime.MIN,
            "",
            "",
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            "",
            "",
            "",
            canViewDetails = false,
            isMyCard = false,
            cardNumber = "",
            ownerName = "",
            showHeader = false,
            evaluation = null,
            isOffline = false,
            chequeItemCount = 0,
            allRated = false
        )
    }
}
