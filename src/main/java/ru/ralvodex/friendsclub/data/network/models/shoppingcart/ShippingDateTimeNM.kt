/*
 * One delivery time window; Moshi needs a registered LocalDateTime adapter to read start_date and
 * end_date.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json
import org.threeten.bp.LocalDateTime

data class ShippingDateTimeNM(
  @Json(name = "start_date") val startDate: LocalDateTime,
  @Json(name = "end_date") val endDate: LocalDateTime
)
