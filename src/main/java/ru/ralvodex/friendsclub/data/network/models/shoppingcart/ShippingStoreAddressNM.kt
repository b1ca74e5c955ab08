/*
 * Store address whose city, street and house each default to null when missing from the JSON.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

data class ShippingStoreAddressNM(
  @Json(name = "city") val city: String? = null,
  @Json(name = "street") val street: String? = null,
  @Json(name = "house") val house: String? = null
)
