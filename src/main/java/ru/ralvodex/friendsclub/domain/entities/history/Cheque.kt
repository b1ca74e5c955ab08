/*
 * Immutable record of one receipt in the purchase history, holding its line items, money and bonus
 * totals, rating flags, and optional card, owner and link details.
 */
package ru.ralvodex.friendsclub.domain.entities.history

/**
 * Generated equals and hashCode compare every field, including the elements list.
 */
data class Cheque(
    val id: String,

    val elements: List<ChequeElement>,
    val evaluation: Int?,
    val isOffline: Boolean,
    val evaluationServiceIsIndicator: Boolean,
    val sum: Double,
    val discount: Double,
    val discountedSum: Double,
    val bonus: Double,
    val paidByBonus: Double,
    val isAnniversary: Boolean, //Признак юбилейности
    val showHeader: Boolean?,
    val cardNumber: String?,
    val ownerName: String?,
    val evaluationIsVisible: Boolean,
    val chequeItemCount: Int, //Позиции

    val chequeUrl: String?,
    val fd: String?,
    val date: String?
)
