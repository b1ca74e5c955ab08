/*
 * Moshi-serialized pairing of a product's available unit options with its current unit type.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.product.unit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductMeasureUnitDB(
    @Json(name = "current_type") val currentType: ProductUnitTypeDB,
    @Json(name = "units") val units: List<ProductUnitDB>
)
