/*
 * Room converter that stores ShippingMethodDB.Dictionary as a JSON string through a Moshi adapter
 * with Kotlin reflection support; a null value or column passes through as null in both
 * directions.
 */
package ru.ralvodex.friendsclub.data.storage.db.convertor

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping.ShippingMethodDB

class DictionaryConverter {

    /**
     * Built on the first conversion and reused for later ones by this converter instance.
     */
    private val adapter: JsonAdapter<ShippingMethodDB.Dictionary> by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(ShippingMethodDB.Dictionary::class.java)
    }

    @TypeConverter
    fun fromJson(json: String?): ShippingMethodDB.Dictionary? {
        // Malformed JSON makes Moshi throw here instead of returning null.
        return if (json != null) adapter.fromJson(json) else null
    }

    @TypeConverter
    fun toJson(dictionary: ShippingMethodDB.Dictionary?): String? {
        return dictionary?.let { adapter.toJson(dictionary) }
    }
}
