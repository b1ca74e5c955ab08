/*
 * Room converter that stores ProductMeasureUnitDB as JSON through Moshi, with BigDecimal fields
 * written as plain strings by BigDecimalAdapter; null passes through unchanged in both directions.
 */
package ru.ralvodex.friendsclub.data.storage.db.convertor

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ru.ralvodex.friendsclub.data.storage.db.adapter.BigDecimalAdapter
import ru.ralvodex.friendsclub.data.storage.db.shop.model.product.unit.ProductMeasureUnitDB

class ProductMeasureUnitConverter {

    /**
     * Moshi consults adapters in the order they are added, so BigDecimalAdapter handles BigDecimal
     * fields before the reflective Kotlin factory is tried; the adapter is built on first use and
     * reused.
     */
    private val adapter: JsonAdapter<ProductMeasureUnitDB> by lazy {
        Moshi.Builder()
            .add(BigDecimalAdapter)
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(ProductMeasureUnitDB::class.java)
    }

    @TypeConverter
    fun productMeasureUnitToString(value: ProductMeasureUnitDB?): String? {
        return if (value != null) adapter.toJson(value) else null
    }

    @TypeConverter
    fun stringToProductMeasureUnit(value: String?): ProductMeasureUnitDB? {
        // Malformed JSON makes Moshi throw here instead of returning null.
        return if (value != null) adapter.fromJson(value) else null
    }
}
