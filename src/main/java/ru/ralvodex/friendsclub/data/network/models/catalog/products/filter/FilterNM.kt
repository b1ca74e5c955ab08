package ru.ralvodex.friendsclub.data.network.models.catalog.products.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A filter offered with a product list. type names the kind (range, drop_down_single,
 * drop_down_multiple, color); only id and type are required, the fields of the other kinds may be
 * absent.
 */
@JsonClass(generateAdapter = true)
data class FilterNM(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "label") val label: String?,
    @Json(name = "max") val max: Float?,
    @Json(name = "max_selected") val maxSelected: Float?,
    @Json(name = "min") val min: Float?,
    @Json(name = "min_selected") val minSelected: Float?,
    @Json(name = "placeholder") val placeholder: String?,
    @Json(name = "variants") val variants: List<FilterVariantNM>?,
    @Json(name = "selected") val selected: Set<String>?
)
