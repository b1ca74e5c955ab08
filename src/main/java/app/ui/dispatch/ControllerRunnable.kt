package app.ui.dispatch

import android.view.View
import com.selsalix.ui_scan_and_go.coupons.DraneVanCouponsController
import app.relay.RelayEvents

/**
 * Runs one of two actions on [controller], selected by [kind]:
 * 0 hides the error toast, anything else emits event 10041.
 */
class ControllerRunnable(val controller: DraneVanCouponsController, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The binding is read only while the view exists; after the view is gone the toast
                // is left untouched.
                if (controller.view != null) {
                    val errorToast = controller.binding.errorToast
                    errorToast.visibility = View.GONE
                }
            }
            else -> {
                val relay = controller.events
                RelayEvents.emit(10041, Unit, relay)
            }
        }
    }
}
