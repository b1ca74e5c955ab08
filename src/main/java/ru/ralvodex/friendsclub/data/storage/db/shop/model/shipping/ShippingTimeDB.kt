/*
 * Holds a shipping time window as two LocalTime columns, start and end.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping

import androidx.room.ColumnInfo
import org.threeten.bp.LocalTime

data class ShippingTimeDB(

    @ColumnInfo
    val start: LocalTime,

    @ColumnInfo
    val end: LocalTime
)
