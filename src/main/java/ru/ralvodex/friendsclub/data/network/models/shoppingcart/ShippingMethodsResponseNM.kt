/*
 * Response model that holds the shipping methods listed in the items JSON array.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

data class ShippingMethodsResponseNM(
  @Json(name = "items") val items: List<ShippingMethodNM>
)
