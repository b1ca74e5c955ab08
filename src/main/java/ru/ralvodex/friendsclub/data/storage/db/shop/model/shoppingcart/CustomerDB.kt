/*
 * Holds a customer's full name, phone and email as column values.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart

import androidx.room.ColumnInfo

data class CustomerDB(
    @ColumnInfo val fullName: String,
    @ColumnInfo val phone: String,
    @ColumnInfo val email: String
)
