/*
 * Moshi request body for a shipping address, where flat, entrance and floor may be null but
 * full_address is required.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

class ShippingAddressRequestNM(
  @Json(name = "flat") val flat: String?, // квартира
  @Json(name = "entrance") val entrance: String?, // подъезд
  @Json(name = "floor") val floor: String?, // этаж

  @Json(name = "full_address") val full_address: String
)
