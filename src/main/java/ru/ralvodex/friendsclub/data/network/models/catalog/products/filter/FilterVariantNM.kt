package ru.ralvodex.friendsclub.data.network.models.catalog.products.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One choice of a filter: text choices carry a label, color choices a color string.
 */
@JsonClass(generateAdapter = true)
data class FilterVariantNM(
    @Json(name = "id") val id: String,
    @Json(name = "label") val label: String?,
    @Json(name = "color") val color: String?
)
