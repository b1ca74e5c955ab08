/*
 * Wraps a list of cart entries under the JSON key items for one request body.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.products.shoppingcart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductsToShoppingCartRequestNM(
    @Json(name = "items")
    val items: List<ProductToShoppingCartNM>
)
