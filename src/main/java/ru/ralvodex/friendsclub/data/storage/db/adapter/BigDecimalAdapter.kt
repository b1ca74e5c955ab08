/*
 * Moshi adapter that writes BigDecimal as a plain-notation string, so 1E+3 becomes "1000", and
 * that reads null or unparsable strings back as null.
 */
package ru.ralvodex.friendsclub.data.storage.db.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

object BigDecimalAdapter {
    @ToJson
    fun toJson(value: BigDecimal?): String? = value?.toPlainString()

    @FromJson
    fun fromJson(string: String?): BigDecimal? = string?.toBigDecimalOrNull()
}
