/*
 * Returns the distance in meters from a GeoPoint to the given latitude and longitude, or null when
 * any input is null.
 */
package com.selsalix.ui_price_checker.shop_select

import android.location.Location
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint

fun distanceInMeters(context: GeoPoint?, lat: Double?, lng: Double?): Float? {
  if (lat == null || lng == null || context == null) {
    return null
  } else {
    val res = FloatArray(1)
    Location.distanceBetween(
      context.lat,
      context.lng,
      lat,
      lng,
      res
    )
    return res[0]
  }
}
