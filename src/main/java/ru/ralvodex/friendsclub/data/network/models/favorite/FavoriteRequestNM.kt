/*
 * Request body that sets one product's favorite flag, sent as JSON keys product_id and favorite.
 */
package ru.ralvodex.friendsclub.data.network.models.favorite

import com.squareup.moshi.Json

data class FavoriteRequestNM(
    @Json(name = "product_id")
    val productId: Int,
    @Json(name = "favorite")
    val isFavorite: Boolean
)
