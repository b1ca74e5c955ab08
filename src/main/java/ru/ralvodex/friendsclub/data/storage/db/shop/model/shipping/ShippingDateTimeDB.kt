/*
 * Shipping slot for Room: a LocalDate column, with ShippingTimeDB's fields embedded as columns
 * alongside.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping

import androidx.room.ColumnInfo
import androidx.room.Embedded
import org.threeten.bp.LocalDate

data class ShippingDateTimeDB(
    @field:ColumnInfo val date: LocalDate,
    @field:Embedded val time: ShippingTimeDB
)
