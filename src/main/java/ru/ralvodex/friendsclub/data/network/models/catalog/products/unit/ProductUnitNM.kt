/*
 * Quantity limits and step for one unit type, read from JSON.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.products.unit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductUnitNM(
    @Json(name = "max_quantity")
    val maxQuantity: Double,
    @Json(name = "min_quantity")
    val minQuantity: Double,
    @Json(name = "step")
    val step: Double,
    @Json(name = "type")
    val type: Int,
    @Json(name = "weight_by_step")
    val weightByStep: Double = 0.0
)
