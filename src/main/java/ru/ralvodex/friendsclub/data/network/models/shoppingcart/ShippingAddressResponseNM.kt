/*
 * Moshi response model that holds the shipping addresses read from the items JSON array.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

class ShippingAddressResponseNM(
  @Json(name = "items") val items: List<ShippingAddressNM>
)
