package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

/**
 * The quantity is a Double, so fractional amounts fit; id and type are integers.
 */
data class ShoppingCartItemStateNM(
  @Json(name = "id") val id: Int,
  @Json(name = "current_type") val currentType: Int,
  // The current quantity of the product.
  @Json(name = "quantity") val quantity: Double
)
