/*
 * Room converter that stores Backdrop.Button as a JSON string through a Moshi adapter with Kotlin
 * reflection support; null passes through unchanged in both directions.
 */
package ru.ralvodex.friendsclub.data.storage.db.convertor

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ru.ralvodex.friendsclub.domain.entities.sale.Backdrop

class KdPayPromotionsBackdropButtonConverter {

    /**
     * Built on the first conversion and kept for this converter instance.
     */
    private val adapter: JsonAdapter<Backdrop.Button> by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(Backdrop.Button::class.java)
    }

    @TypeConverter
    fun fromJson(json: String?): Backdrop.Button? {
        // Malformed JSON makes Moshi throw instead of returning null.
        return if (json != null) adapter.fromJson(json) else null
    }

    @TypeConverter
    fun toJson(paramsDB: Backdrop.Button?): String? {
        return paramsDB?.let { adapter.toJson(paramsDB) }
    }
}
