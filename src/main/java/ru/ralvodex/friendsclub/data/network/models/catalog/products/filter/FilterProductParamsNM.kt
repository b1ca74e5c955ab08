package ru.ralvodex.friendsclub.data.network.models.catalog.products.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One chosen filter of a product list request: a range filter sends max and min, a choice filter
 * sends the chosen variant ids. Null fields are left out of the request.
 */
@JsonClass(generateAdapter = true)
data class FilterProductParamsNM(
    @Json(name = "id") val id: String,
    @Json(name = "max") val max: Float?,
    @Json(name = "min") val min: Float?,
    @Json(name = "variant_ids") val variantIds: Set<String>?
)
