/*
 * Moshi model of one subcategory entry, which carries its product count alongside the label and
 * image.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.categories.sub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * If the alcohol key is absent, isAlcohol stays null through its default.
 */
@JsonClass(generateAdapter = true)
data class SubCategoryNM(
    @Json(name = "context")
    val context: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "image")
    val image: String?,
    @Json(name = "label")
    val label: String,
    @Json(name = "products_count")
    val productsCount: Int,
    @Json(name = "alcohol")
    val isAlcohol: Boolean? = null
)
