/*
 * Handles taps on the clustered shop map. A tap on a shop item is left to the cluster manager. A
 * tap on empty map clears the renderer's selected marker, puts back that marker's normal partner
 * icon and then calls the delegate's map listener, if one is set.
 */
package shops.map.callbacks

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate.MapDelegate
import ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate.ShopClusterRenderer
import ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate.ShopMarker

class ShopMapClickListener(
    val clusterRenderer: ShopClusterRenderer,
    val mapDelegate: MapDelegate
) : ClusterManager.OnClusterItemClickListener<ShopMarker>, GoogleMap.OnMapClickListener {
    override fun onClusterItemClick(item: ShopMarker): Boolean {
        // Returning false leaves the click unconsumed, so the default marker handling still runs.
        return false
    }

    override fun onMapClick(latLng: LatLng) {
        val renderer = clusterRenderer
        val selectedMarker = renderer.selectedMarker
        renderer.selectedMarker = null
        if (selectedMarker != null) {
            // Restore the unselected icon of the previously selected marker
            val markerWithIcon = renderer.getMarker(selectedMarker)
            // When the renderer has no marker for the item, the safe call skips the icon change.
            markerWithIcon?.setIcon(renderer.icons.markerIconCache.getMarkerIcon(selectedMarker.shop.partner))
        }

        mapDelegate.mapListener?.invoke()
    }
}
