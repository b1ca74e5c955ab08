/*
 * Describes a store as Room columns: id and name, required coordinates, optional phone, opening
 * and closing times, description and icon link, plus an address whose fields Room flattens into
 * this same row through @Embedded.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping

import androidx.room.ColumnInfo
import androidx.room.Embedded

data class ShippingStoreDB(

    @ColumnInfo
    val id: String,

    @ColumnInfo
    val name: String,

    @Embedded
    val address: ShippingAddressDB,

    @ColumnInfo
    val phone: String?,

    @ColumnInfo
    val latitude: Double,

    @ColumnInfo
    val longitude: Double,

    @ColumnInfo
    val openingTime: String?,

    @ColumnInfo
    val closeTime: String?,

    @ColumnInfo
    val description: String?,

    @ColumnInfo
    val iconUrl: String?
)
