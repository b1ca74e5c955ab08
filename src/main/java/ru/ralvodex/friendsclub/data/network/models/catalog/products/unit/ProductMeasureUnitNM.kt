/*
 * Reads a product's measure units from JSON: an integer current_type plus the list of unit
 * entries.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.products.unit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductMeasureUnitNM(
    @Json(name = "current_type")
    val currentType: Int,
    @Json(name = "units")
    val units: List<ProductUnitNM>
)
