/*
 * One JSON promotion: category id, label, context text and its listed product items.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.promotions.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductItemNM

/**
 * All fields are required: a missing or null key makes Moshi throw.
 */
@JsonClass(generateAdapter = true)
data class MainPromotionNM(
    @Json(name = "category_id")
    val categoryId: Int,
    @Json(name = "label")
    val label: String,
    @Json(name = "context")
    val context: String,
    @Json(name = "products")
    val products: List<ProductItemNM>
)
