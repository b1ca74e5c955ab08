/*
 * Measures the distance from the user's location to a target point, giving null if any input is
 * missing, and formats it in meters below one rounded kilometer and in kilometers otherwise.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi

import android.content.res.Resources
import android.location.Location
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import kotlin.math.roundToInt

fun distanceMeters(currentLocation: GeoPoint?, targetLatitude: Double?, targetLongitude: Double?): Float? {
    return if (targetLatitude != null && targetLongitude != null && currentLocation != null) {
        val distance = FloatArray(1)
        Location.distanceBetween(
            currentLocation.lat, currentLocation.lng, targetLatitude, targetLongitude, distance)
        distance[0]
    } else { null }
}

fun formatDistance(resources: Resources, distanceMeters: Float): String {
    // 1234 m gives 12.34, which rounds to 12, so 1.2 km; 960 m rounds to 1.0 and so shows as km.
    val distanceKms = (distanceMeters / 1000 * 10).roundToInt() / 10.0
    return if (distanceKms < 1) {
        resources.getString(R.string.shop_details_shop_distance_m, distanceMeters.toInt().toString())
    } else {
        resources.getString(R.string.shop_details_shop_distance_km, distanceKms.toString())
    }
}
