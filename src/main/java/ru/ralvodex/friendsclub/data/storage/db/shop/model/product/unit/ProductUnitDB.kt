/*
 * Moshi-serialized quantity rules for one unit type, all BigDecimal: minimum, maximum, step size
 * and weight per step.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.product.unit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * The generated adapter maps the snake_case JSON keys onto these camelCase properties.
 */
@JsonClass(generateAdapter = true)
data class ProductUnitDB(
    @Json(name = "max_quantity") val maxQuantity: BigDecimal,
    @Json(name = "min_quantity") val minQuantity: BigDecimal,
    @Json(name = "step") val step: BigDecimal,
    @Json(name = "type") val type: ProductUnitTypeDB,
    @Json(name = "weight_by_step") val weightByStep: BigDecimal
)
