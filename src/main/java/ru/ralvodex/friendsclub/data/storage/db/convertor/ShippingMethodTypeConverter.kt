/*
 * Room converter that stores ShippingMethodType as its value string, with NONE as the default in
 * both directions.
 */
package ru.ralvodex.friendsclub.data.storage.db.convertor

import androidx.room.TypeConverter
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType

class ShippingMethodTypeConverter {

    @TypeConverter
    fun orderStatusToString(input: ShippingMethodType?): String {
        // A null type is stored as NONE's value, so null and NONE cannot be told apart when read
        // back.
        return input?.value ?: ShippingMethodType.NONE.value
    }

    @TypeConverter
    fun stringToOrderStatus(input: String?): ShippingMethodType {
        // Matching ignores letter case, so stored text that differs from a value only in case
        // still maps to it; null or unmatched text gives NONE.
        return (if (input != null) {
            ShippingMethodType.values().firstOrNull { status ->
                status.value.equals(input, ignoreCase = true)
            }
        } else null) ?: ShippingMethodType.NONE
    }
}
