/*
 * Moshi-mapped address suggestion with city, street and house parts plus a full address, each
 * nullable.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

class AddressSuggestNM(
    @Json(name = "city")
    val city: String?,
    @Json(name = "street")
    val street: String?,
    @Json(name = "house")
    val house: String?,
    @Json(name = "full_address")
    val full_address: String?
) {
}
