package app.mvi.intent

import android.view.View
import app.crypto.helpers.ProviderHelpers
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.DeliveryContactController

class DeliveryClickListener(val controller: DeliveryContactController, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The !! throws NullPointerException when the controller has no activity.
            0 -> controller.activity!!.onBackPressed()
            // Kinds map to event indexes 8 and 6, and every other kind maps to 5.
            1 -> ProviderHelpers.pushUnitEvent(8, Unit, controller.events)
            2 -> ProviderHelpers.pushUnitEvent(6, Unit, controller.events)
            else -> ProviderHelpers.pushUnitEvent(5, Unit, controller.events)
        }
    }
}
