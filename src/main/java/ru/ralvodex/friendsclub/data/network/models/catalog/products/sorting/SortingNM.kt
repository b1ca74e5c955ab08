/*
 * Sorting state read from JSON: the chosen variant id, an optional default id and the list of
 * offered variants.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.products.sorting

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SortingNM(
    @Json(name = "selected_id")
    val selectedId: String,
    @Json(name = "default_selected_id")
    val defaultSelectedId: String?,
    @Json(name = "variants")
    val variants: List<SortingVariantNM>
)
