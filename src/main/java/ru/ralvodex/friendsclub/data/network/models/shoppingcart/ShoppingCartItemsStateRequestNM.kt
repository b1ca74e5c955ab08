/*
 * Moshi request body that sends a list of cart item states under the "items" JSON key.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

data class ShoppingCartItemsStateRequestNM(
  @Json(name = "items") val items: List<ShoppingCartItemStateNM>
)
