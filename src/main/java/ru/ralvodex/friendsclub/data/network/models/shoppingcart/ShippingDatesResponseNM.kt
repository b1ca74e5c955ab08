/*
 * Response model that wraps the delivery time windows read from the items JSON array.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

data class ShippingDatesResponseNM(
  @Json(name = "items") val items: List<ShippingDateTimeNM>
)
