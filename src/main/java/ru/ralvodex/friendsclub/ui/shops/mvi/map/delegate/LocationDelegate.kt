/*
 * Publishes the device position as GeoPoint values on a BehaviorRelay, first from the client's
 * last known location and then from periodic fused updates delivered on the main looper.
 * fusedLocationClient must be assigned before startLocationUpdates is called, because while it is
 * null the safe calls do nothing and no position is ever emitted.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate

import android.annotation.SuppressLint
import android.os.Looper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.jakewharton.rxrelay2.BehaviorRelay

import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint

class LocationDelegate {
    var fusedLocationClient: FusedLocationProviderClient? = null

    private val locationRequest = LocationRequest().apply {
        // Values are in milliseconds: updates about every 60 s, and none accepted more often than
        // every 30 s.
        interval = 60000
        fastestInterval = 30000
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    }

    /**
     * A BehaviorRelay replays the latest position to each new subscriber, so late observers still
     * get one.
     */
    val locationRelay = BehaviorRelay.create<GeoPoint>()

    val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // Results without a location are skipped rather than emitted.
            result.lastLocation?.let {
                locationRelay.accept(GeoPoint(it.latitude, it.longitude))
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // The cached position may arrive after a fresh update, and a null one, as on a device with
        // no fix yet, is ignored.
        fusedLocationClient?.lastLocation?.addOnSuccessListener { location ->
            location?.let {
                locationRelay.accept(GeoPoint(it.latitude, it.longitude))
            }
        }

        fusedLocationClient?.apply {
            requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        }
    }
}
