/*
 * Moshi model of a catalog category parsed from JSON.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.categories.simple

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent alcohol or parent keys default to null, while a missing context, id or label makes
 * parsing fail.
 */
@JsonClass(generateAdapter = true)
data class SimpleCategoryNM(
    @Json(name = "context")
    val context: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "image")
    val image: String?,
    @Json(name = "label")
    val label: String,
    @Json(name = "alcohol")
    val isAlcohol: Boolean? = null,
    @Json(name = "parent")
    val parent: String? = null
)
