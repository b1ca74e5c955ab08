/*
 * Stores one purchase per Room row, keyed by its string id, with amounts, bonus figures, outlet
 * and partner details, card flags and rating state.
 */
package ru.ralvodex.friendsclub.data.storage.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room names the table after this class, since no tableName is given.
 */
@Entity
data class PurchaseDB(
    @PrimaryKey
    val id: String,
    val date: String,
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
)
