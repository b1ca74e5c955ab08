/*
 * Top-level promotions reply: title, expanded flag and the promotion entries, each parsed as a
 * MainPromotionNM.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.promotions.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys fail parsing.
 */
@JsonClass(generateAdapter = true)
data class MainPromotionsResponseNM(
    @Json(name = "expanded")
    val expanded: Boolean,
    @Json(name = "promotions")
    val promotions: List<MainPromotionNM>,
    @Json(name = "title")
    val title: String
)
