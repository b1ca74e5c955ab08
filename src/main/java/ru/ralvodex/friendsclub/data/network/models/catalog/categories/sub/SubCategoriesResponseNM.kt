/*
 * Moshi model of a subcategory listing response: a title plus its subcategory entries, both
 * required when parsing.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.categories.sub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubCategoriesResponseNM(
    @Json(name = "categories")
    val categories: List<SubCategoryNM>,
    @Json(name = "title")
    val title: String
)
