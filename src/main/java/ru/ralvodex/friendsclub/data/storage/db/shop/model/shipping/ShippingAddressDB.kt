/*
 * Room column set for a delivery address, where every component may be null.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping

import androidx.room.ColumnInfo

data class ShippingAddressDB(
    @field:ColumnInfo val city: String?,
    @field:ColumnInfo val street: String?,
    @field:ColumnInfo val house: String?,
    @field:ColumnInfo val flat: String?,
    @field:ColumnInfo val entrance: String?,
    @field:ColumnInfo val floor: String?,
    @field:ColumnInfo val fullAddress: String,
    @field:ColumnInfo val shortAddress: String?
)
