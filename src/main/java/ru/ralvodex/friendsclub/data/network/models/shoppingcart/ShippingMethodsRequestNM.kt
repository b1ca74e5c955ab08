/*
 * Request body that names the shipping method type in its single type field.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

data class ShippingMethodsRequestNM(
  @Json(name = "type") val type: String
)
