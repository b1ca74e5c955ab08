/*
 * Handles clicks on the shop selection screen by pushing unit events into the controller's events
 * relay. The action fixed at construction chooses the event code and which dialog, if any, to
 * dismiss.
 */
package app.shopselect

import android.Manifest
import android.content.pm.PackageManager
import android.view.View

import androidx.core.content.ContextCompat

import com.selsalix.ui_price_checker.shop_select.ShopSelectController

import app.relay.RelayEvents as RelayActions

class ShopSelectClickListener(val controller: ShopSelectController, val action: Int): View.OnClickListener{

    override fun onClick(v: View?) {
        when(action){
            0 -> {
                // The event is sent before the prompt dialog is dismissed, and a dialog that is
                // not there is skipped by the safe call.
                RelayActions.acceptUnit(14, Unit, controller.events)
                controller.scanGoPromptDialog?.dismiss()
            }
            1 -> {
                RelayActions.acceptUnit(13, Unit, controller.events)
                controller.scanGoPromptDialog?.dismiss()
            }
            2 -> {
                RelayActions.acceptUnit(9, Unit, controller.events)
                controller.scanGoDialog?.dismiss()
            }
            3 -> {
                RelayActions.acceptUnit(12, Unit, controller.events)
                controller.scanGoDialog?.dismiss()
            }
            4 -> {
                // Sends the same code as action 3 but leaves any dialog open.
                RelayActions.acceptUnit(12, Unit, controller.events)
            }
            else -> {
                // Any action outside 0 to 4 runs the location check, and a null activity throws
                // here.
                val localActivity = controller.activity!!
                // With fine location already granted, the event goes out at once; otherwise the
                // controller asks for the permission and no event is sent.
                if (ContextCompat.checkSelfPermission(localActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    RelayActions.acceptUnit(6, Unit, controller.events)
                else controller.requestLocationPermission()
            }

        }

    }

}
