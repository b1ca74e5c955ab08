/*
 * Moshi model of a shop's opening hours, with start and end kept as strings.
 */
package ru.ralvodex.friendsclub.data.network.deliveryshop

import com.squareup.moshi.Json

data class TimeRangeNM(
    @Json(name = "start")
    val start: String,

    @Json(name = "end")
    val end: String
)
