/*
 * Lets Moshi map BigDecimal to and from JSON strings; unparsable text reads as null, and
 * toPlainString writes without exponent notation.
 */
package ru.ralvodex.friendsclub.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalJsonAdapter {

    @FromJson
    fun fromJson(json: String?): BigDecimal? {
        return json?.toBigDecimalOrNull()
    }

    @ToJson
    fun toJson(value: BigDecimal?): String? {
        return value?.toPlainString()
    }
}
