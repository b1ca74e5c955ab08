/*
 * Forwards a value from an input callback into the controller's events stream, tagged with an
 * event number that kind picks; kinds 0 and 1 expect a String, and any other kind expects an Int.
 */
package app.mvi.intent

import app.crypto.helpers.ProviderHelpers
import app.relay.RelayEvents
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.DeliveryContactController

class DeliveryInputListener(val controller: DeliveryContactController, val kind: Int) : (Any) -> Any {
    override fun invoke(state: Any): Any {
        when (kind) {
            0 -> {
                RelayEvents.emit(1, state as String, controller.events)
            }
            1 -> {
                RelayEvents.emit(3, state as String, controller.events)
            }
            else -> {
                RelayEvents.emit(4, state as Int, controller.events)
            }
        }
        return Unit
    }
}
