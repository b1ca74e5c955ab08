/*
 * Turns a view click into one delivery-contact screen action chosen by kind: going back through
 * the controller's activity, or emitting a Unit event on the controller's events stream.
 */
package app.mvi.intent

import app.relay.RelayEvents
import android.view.View
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.DeliveryContactController

class DeliveryClickListener(val controller: DeliveryContactController, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> controller.activity!!.onBackPressed()
            1 -> RelayEvents.emit(8, Unit, controller.events)
            2 -> RelayEvents.emit(6, Unit, controller.events)
            else -> RelayEvents.emit(5, Unit, controller.events)
        }
    }
}
