/*
 * Turns a view click into either a back press on the controller's activity or a numbered signal on
 * the controller's event relay, chosen by kind.
 */
package delivery

import android.view.View
import app.relay.RelayEvents as RelayEmitter
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.DeliveryController

class DeliveryClickListener(val controller: DeliveryController, val kind: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    // Every kind but the back button sends its numbered event to the controller's relay
    when (kind) {
      // Throws NullPointerException if the controller has no activity when the click arrives.
      0 -> controller.activity!!.onBackPressed()
      1 -> RelayEmitter.emitSignal(17, Unit, controller.events)
      2 -> RelayEmitter.emitSignal(12, Unit, controller.events)
      3 -> RelayEmitter.emitSignal(14, Unit, controller.events)
      4 -> RelayEmitter.emitSignal(4, Unit, controller.events)
      5 -> RelayEmitter.emitSignal(5, Unit, controller.events)
      6 -> RelayEmitter.emitSignal(7, Unit, controller.events)
      else -> RelayEmitter.emitSignal(1, Unit, controller.events)
    }
  }
}
