/*
 * Search matches, split into categories and products.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.ralvodex.friendsclub.data.network.models.catalog.categories.simple.SimpleCategoryNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductItemNM

/**
 * Both lists default to null, so an omitted or null key still parses; callers see null, not an
 * empty list.
 */
@JsonClass(generateAdapter = true)
data class SearchContentNM(
    @Json(name = "categories") val categories: List<SimpleCategoryNM>? = null,
    @Json(name = "products") val products: List<ProductItemNM>? = null
)
