/*
 * Shipping address split into nullable parts (city, street, house, flat, entrance, floor), plus
 * two ready-made text forms of the address.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

class ShippingAddressNM(
    @Json(name = "city") val city: String?,
    @Json(name = "street") val street: String?,
    @Json(name = "house") val house: String?,
    @Json(name = "flat") val flat: String?,
    @Json(name = "entrance") val entrance: String?,
    @Json(name = "floor") val floor: String?,
    @Json(name = "plain_text") val fullAddress: String?,
    @Json(name = "short_text") val shortAddress: String?
)
