/*
 * Describes one catalog category for Moshi, with Json names mapping snake_case keys onto Kotlin
 * properties.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.categories.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainCategoryNM(
  @Json(name = "context") val context: String,
  @Json(name = "grid_image") val gridImage: String?,
  @Json(name = "id") val id: Int,
  @Json(name = "alcohol") val isAlcohol: Boolean? = null,
  @Json(name = "label") val label: String,
  @Json(name = "list_image") val listImage: String?,
  @Json(name = "products_count") val productsCount: Int
)
