/*
 * Once the map is ready, centres it on a single shop at zoom 14.5, hides the location button and
 * the toolbar, and drops one marker there with the partner's icon from the selected-marker cache.
 */
package shops.map.callbacks

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM
import ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate.Icons
import ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate.ShopDetailsDelegate

class ShopDetailsMapReadyCallback(
    val delegate: ShopDetailsDelegate,
    val lat: Double?,
    val lon: Double?,
    val shop: ShopUM,
    val icons: Icons
) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        // Both coordinates must be set by the time the map is ready, because a null lat or lon
        // throws NullPointerException here.
        val cameraTarget = LatLng(lat!!, lon!!)
        val icon = icons.markerIconSelectedCache.getMarkerIcon(shop.partner)
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        val update = CameraUpdateFactory.newLatLngZoom(cameraTarget, 14.5f)
        map.animateCamera(update)
        map.addMarker(MarkerOptions().position(cameraTarget).icon(icon))
    }
}
