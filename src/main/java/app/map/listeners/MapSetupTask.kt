/*
 * Runnable that performs one of two map setup steps on a MapController, picked by kind. Kind 0
 * shows the location permission rationale dialog. Any other kind starts location updates and then
 * requests the Google map asynchronously, with MyLocationEnabler as the callback that receives it.
 */
package app.map.listeners

import androidx.fragment.app.FragmentActivity
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.core.dialogs.PermissionsDialog
import ru.ralvodex.friendsclub.ui.shops.mvi.map.MapController
import shops.map.callbacks.MyLocationEnabler

class MapSetupTask(
        private val controller: MapController,
        private val kind: Int
) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                // The !! assertions throw if resources or activity is null, and the activity must
                // be a FragmentActivity.
                val dialog = PermissionsDialog.newInstance(
                        controller.resources!!.getString(R.string.location_permission_title),
                        controller.resources!!.getString(R.string.maps_location_permission_rationale)
                )
                dialog.show(
                        (controller.activity!! as FragmentActivity).supportFragmentManager,
                        "PermissionsDialog"
                )
            }
            else -> {
                controller.locationDelegate.startLocationUpdates()
                // Safe calls skip the map request when the delegate, map or fragment is null, even
                // though location updates have already started.
                controller.mapDelegate?.map?.googleMapFragment?.getMapAsync(MyLocationEnabler())
            }
        }
    }
}
