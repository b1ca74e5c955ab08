/*
 * Describes one shipping option as Room columns: its type, name, price, whether it is available,
 * an optional assembly price and an optional dictionary of named values.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping

import androidx.room.ColumnInfo
import com.squareup.moshi.Json
import java.math.BigDecimal
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType

data class ShippingMethodDB(

    @ColumnInfo
    val type: ShippingMethodType,

    @ColumnInfo
    val name: String,

    @ColumnInfo
    val price: BigDecimal,

    @ColumnInfo
    val isAvailable: Boolean,

    @ColumnInfo
    val assemblyPrice: BigDecimal?,

    @ColumnInfo
    val dictionary: Dictionary?
) {
    /**
     * Holds the dictionary's field-value pairs, which Moshi reads from and writes to a JSON
     * "items" array.
     */
    data class Dictionary(
        @Json(name = "items")
        val items: List<DictionaryItem>
    )

    /**
     * One pair, mapped to the JSON keys "field_name" and "value".
     */
    data class DictionaryItem(
        @Json(name = "field_name")
        val fieldName: String,

        @Json(name = "value")
        val value: String
    )
}
