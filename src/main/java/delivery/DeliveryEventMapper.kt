/*
 * Forwards a value from a view callback to the DeliveryController's event relay, under a number
 * chosen by kind.
 */
package delivery

import app.relay.RelayEvents as RelayEmitter
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.DeliveryController
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi

class DeliveryEventMapper(val controller: DeliveryController, val kind: Int) : Function1<Any, Unit> {
  override fun invoke(data: Any) {
    // Each kind sends the value under its number to the controller's relay
    when (kind) {
      // Kinds 0 and 1 push a Pair straight into events. The other kinds hand a String, the number
      // and the relay to RelayEmitter.emitText.
      0 -> controller.events.accept(Pair(2, data as ShippingMethodUi))
      1 -> controller.events.accept(Pair(10, data as Address))
      2 -> RelayEmitter.emitText(6, data as String, controller.events)
      3 -> RelayEmitter.emitText(15, data as String, controller.events)
      else -> RelayEmitter.emitText(16, data as String, controller.events)
    }
  }
}
