/*
 * Room entity for one bonus record; besides id, only partnerId is non-null, and amounts and dates
 * are text.
 */
package ru.ralvodex.friendsclub.data.storage.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class BonusDB(
    @PrimaryKey val id: String,
    val dateCreated: String?,
    val plusBonuses: String?,
    val minusBonuses: String?,
    val chequeId: String?,
    val campaignName: String?,
    val partnerId: String,
    val actualStart: String?
)
