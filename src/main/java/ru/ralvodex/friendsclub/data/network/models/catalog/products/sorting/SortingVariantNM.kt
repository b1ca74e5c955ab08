/*
 * One sorting option read from JSON, pairing a string id with a label.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.products.sorting

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SortingVariantNM(
    @Json(name = "id")
    val id: String,
    @Json(name = "label")
    val label: String
)
