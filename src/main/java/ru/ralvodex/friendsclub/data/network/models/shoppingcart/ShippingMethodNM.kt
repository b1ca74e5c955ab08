/*
 * Shipping option with a Double price, an Int assembly_price that defaults to 0 when omitted, and
 * a nullable available flag and string dictionary map.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

data class ShippingMethodNM(
  @Json(name = "type") val type: String,
  @Json(name = "name") val name: String,
  @Json(name = "price") val price: Double,
  @Json(name = "assembly_price") val assemblyPrice: Int = 0,
  @Json(name = "available") val isAvailable: Boolean?,
  @Json(name = "dictionary") val dictionary: Map<String, String>?
)
