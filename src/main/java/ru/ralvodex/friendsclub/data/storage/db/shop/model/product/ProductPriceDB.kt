/*
 * Stores a product price as Room columns: a required value and an optional discount.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.product

import androidx.room.ColumnInfo
import java.math.BigDecimal

data class ProductPriceDB(
    @field:ColumnInfo val discount: BigDecimal?,
    @field:ColumnInfo val value: BigDecimal
)
