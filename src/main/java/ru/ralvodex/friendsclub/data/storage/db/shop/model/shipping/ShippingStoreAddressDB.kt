/*
 * Holds a store's city, street and house as Room columns, each of which may be null.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping

import androidx.room.ColumnInfo

data class ShippingStoreAddressDB(

    @ColumnInfo
    val city: String?,

    @ColumnInfo
    val street: String?,

    @ColumnInfo
    val house: String?
)
