/*
 * Room converter that stores WalletBannersDb.Items as a JSON string through a Moshi adapter with
 * Kotlin reflection support; null passes through unchanged in both directions.
 */
package ru.ralvodex.friendsclub.data.storage.db.convertor

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ru.ralvodex.friendsclub.data.storage.db.models.WalletBannersDb

class KdPayPromotionsConverter {

    /**
     * Built on the first conversion and kept for this converter instance.
     */
    private val adapter: JsonAdapter<WalletBannersDb.Items> by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(WalletBannersDb.Items::class.java)
    }

    @TypeConverter
    fun fromJson(json: String?): WalletBannersDb.Items? {
        // Malformed JSON makes Moshi throw instead of returning null.
        return if (json != null) adapter.fromJson(json) else null
    }

    @TypeConverter
    fun toJson(paramsDB: WalletBannersDb.Items?): String? {
        return paramsDB?.let { adapter.toJson(paramsDB) }
    }
}
