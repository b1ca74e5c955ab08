/*
 * Describes a replacement option as a type, a description and a minPackage flag.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart

import androidx.room.ColumnInfo

data class ReplacementOptionDB(
    @ColumnInfo val type: String,
    @ColumnInfo val description: String,
    @ColumnInfo val minPackage: Boolean
)
