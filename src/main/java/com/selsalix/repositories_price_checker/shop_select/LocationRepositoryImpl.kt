/*
 * Turns fused location updates into a stream of GeoPoint values. The client, the request and the
 * callback all come from the application context. Each result's last location goes into a relay,
 * and userLocation exposes that relay to subscribers.
 */
package com.selsalix.repositories_price_checker.shop_select

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.jakewharton.rxrelay2.BehaviorRelay
import com.selsalix.domain_price_checker.shop_select.LocationRepository
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint

class LocationRepositoryImpl @Inject constructor(
    @ApplicationContext val appContext: Context
) : LocationRepository {

    val locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(appContext)
    /**
     * Asks for high-accuracy fixes about once a second and ends the request after five updates.
     */
    val locationRequest = LocationRequest().apply {
        interval = 1000L
        numUpdates = 5
        fastestInterval = 1000L
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
    /**
     * A behavior relay replays the latest point to each new subscriber and never emits an error or
     * completes.
     */
    private val locationRelay = BehaviorRelay.create<GeoPoint>()

    val userLocation: Observable<GeoPoint>
        get() = locationRelay

    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // A result with no last location is dropped, so the stream keeps its previous value.
            val loc = result.lastLocation ?: return

            locationRelay.accept(GeoPoint(loc.latitude, loc.longitude))
        }
    }

}
