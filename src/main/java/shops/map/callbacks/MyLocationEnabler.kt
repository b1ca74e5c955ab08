/*
 * Turns on the map's my-location layer as soon as the map becomes ready.
 */
package shops.map.callbacks

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class MyLocationEnabler : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        map.isMyLocationEnabled = true
    }
}
