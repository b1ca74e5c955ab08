/*
 * Decodes a promotion tag's background colour and label from JSON with a Moshi-generated adapter.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are non-null, so if either is missing, parsing fails.
 */
@JsonClass(generateAdapter = true)
data class PromotionTagNM(
    @Json(name = "color_bg")
    val colorBg: String,
    @Json(name = "label")
    val label: String
)
