/*
 * Cart summary that pairs a Double total_price with an Int items_count.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

data class ShoppingCartInfoNM(
  @Json(name = "total_price") val totalPrice: Double,
  @Json(name = "items_count") val itemsCount: Int
)
