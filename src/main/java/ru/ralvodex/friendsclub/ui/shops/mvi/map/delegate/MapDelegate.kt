/*
 * Sets up a Google map asynchronously: it centers the camera on a fixed default position, then
 * attaches a clustering manager that uses the shop renderer and routes marker and map clicks to
 * the supplied callbacks. clusterManager stays null until the map is ready, so callers must check
 * it before adding markers.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate

import android.app.Activity

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager

class MapDelegate(
    val context: Activity,
    val map: SupportMapFragmentWrapper,
    private val markerClickListener: ((ShopMarker) -> Unit)?,
    val mapListener: (() -> Unit)?
) {

    var clusterManager: ClusterManager<ShopMarker>? = null

    init {
        map.googleMapFragment?.getMapAsync { googleMap ->
            googleMap.moveToDefaultLocation()
            // Markers are added to the cluster manager, which draws them once the camera settles.
            val manager = ClusterManager<ShopMarker>(context, googleMap)
            manager.renderer = ShopClusterRenderer(context, googleMap, manager)
            manager.setOnClusterItemClickListener { marker ->
                markerClickListener?.invoke(marker)
                // Returning true consumes the click and skips the default marker behavior; with no
                // listener, false leaves it to the map.
                markerClickListener != null
            }
            // The manager reclusters when the camera stops and passes marker clicks on to the item
            // click listener above.
            googleMap.setOnCameraIdleListener(manager)
            googleMap.setOnMarkerClickListener(manager)
            googleMap.setOnMapClickListener { mapListener?.invoke() }
            clusterManager = manager
        }
    }

    companion object {
        /**
         * The setup every shops map shares: the default camera position.
         */
        fun configureMap(map: GoogleMap) = map.moveToDefaultLocation()

        private fun GoogleMap.moveToDefaultLocation() {
            val latLng = LatLng(54.719849, 20.501273)
            // Zoom 11 with no tilt and no bearing.
            moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(latLng, 11f, 0f , 0f)))
        }
    }

}
