/*
 * Runs one of three setups when the map becomes ready, chosen by kind. Kind 0 only applies the
 * shared MapDelegate configuration. Kind 1 also hides the location button and the toolbar, then
 * wires a ClusterManager and a ShopClusterRenderer into the delegate and the map. Any other kind
 * moves the camera to a GeoPoint. The target is cast according to kind, so a mismatched target
 * throws ClassCastException.
 */
package shops.map.callbacks

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate.MapDelegate
import ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate.ShopClusterRenderer
import ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate.ShopMarker

// target is a MapDelegate for kinds 0 and 1, a GeoPoint otherwise
class ShopMapReadyCallback(val target: Any, val kind: Int) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        when (kind) {
            0 -> {
                // The target is not read for kind 0.
                MapDelegate.configureMap(map)
            }
            1 -> {
                val delegate = target as MapDelegate
                val uiSettings = map.uiSettings
                uiSettings.isMyLocationButtonEnabled = false
                uiSettings.isMapToolbarEnabled = false
                MapDelegate.configureMap(map)

                val context = delegate.context
                val clusterManager = ClusterManager<ShopMarker>(context, map)
                delegate.clusterManager = clusterManager
                val clusterRenderer = ShopClusterRenderer(
                    context,
                    map,
                    clusterManager
                )
                // The shop renderer is attached before the map listeners, so clustering driven by
                // camera events draws through it.
                clusterManager.renderer = clusterRenderer

                // ClusterManager implements the camera-idle and marker-click listeners. The first
                // makes it recluster after each camera move, and the second routes marker taps to
                // its item click listener.
                map.setOnCameraIdleListener(clusterManager)
                map.setOnMarkerClickListener(clusterManager)

                clusterManager.setOnClusterItemClickListener(ShopMapClickListener(clusterRenderer, delegate))
                // Two separate listener instances are created, but they share the same renderer
                // and delegate, so the item-click and map-click paths act on the same selection.
                map.setOnMapClickListener(ShopMapClickListener(clusterRenderer, delegate))
            }
            else -> {
                val point = target as GeoPoint
                // Only the position changes, because zoom, tilt and bearing are copied from the
                // current camera; for example, at zoom 12 the camera stays at 12 over the new
                // point.
                val update = CameraUpdateFactory.newCameraPosition(
                    CameraPosition(
                        LatLng(point.lat, point.lng),
                        map.cameraPosition.zoom,
                        map.cameraPosition.tilt,
                        map.cameraPosition.bearing
                    )
                )
                // moveCamera jumps straight to the point without animating.
                map.moveCamera(update)
            }
        }
    }
}
