/*
 * Holds one label and value pair from a product's properties list; Moshi rejects either being
 * null.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.products.details

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PropertyNM(
    @Json(name = "label") val label: String,
    @Json(name = "value") val value: String
)
