package ru.ralvodex.friendsclub.data.network.models.catalog.products.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A subcategory that narrows a product list, with its product count and whether it is chosen.
 */
@JsonClass(generateAdapter = true)
data class FilterSubcategoryNM(
    @Json(name = "id") val id: Int,
    @Json(name = "label") val label: String,
    @Json(name = "products_count") val productsCount: Int,
    @Json(name = "selected") val selected: Boolean
)
