/*
 * Decodes a JSON price object through a Moshi-generated adapter.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing or null value fails parsing, while discount may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ProductPriceNM(
    @Json(name = "discount")
    val discount: Double?,
    @Json(name = "value")
    val value: Double
)
