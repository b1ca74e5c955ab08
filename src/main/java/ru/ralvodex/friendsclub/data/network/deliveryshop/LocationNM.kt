/*
 * Moshi model of a shop's map position as latitude and longitude numbers.
 */
package ru.ralvodex.friendsclub.data.network.deliveryshop

import com.squareup.moshi.Json

data class LocationNM(
    @Json(name = "latitude")
    val latitude: Double,

    @Json(name = "longitude")
    val longitude: Double
)
