/*
 * Moshi model of one delivery shop from the server, mapping snake_case JSON keys to properties and
 * nesting address, location and opening hours models.
 */
package ru.ralvodex.friendsclub.data.network.deliveryshop

import com.squareup.moshi.Json
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressNM

/**
 * Phone and opening hours are nullable with no default, while description and icon URL default to
 * null.
 */
data class DeliveryShopNM(
    @Json(name = "id")
    val id: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "address")
    val address: ShippingAddressNM,

    @Json(name = "phone")
    val phone: String?,

    @Json(name = "location")
    val location: LocationNM,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "opening_hours")
    val openingHours: TimeRangeNM?,

    @Json(name = "icon_url")
    val iconUrl: String? = null

)
