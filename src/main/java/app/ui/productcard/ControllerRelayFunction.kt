package app.ui.productcard

import common.entities.ShippingAddressUi
import app.relay.RelayEvents as RelayHelpers
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.GoProductCardController

// Forwards UI events to the controller's relay as (event code, value) pairs; the type selects the event.
class ControllerRelayFunction(
    val controller: GoProductCardController,
    val type: Int
) : (Any?) -> Unit {
    /**
     * Each branch casts p1 unchecked, so a value of the wrong type throws ClassCastException
     * instead of being dropped.
     */
    override fun invoke(p1: Any?) {
        when (type) {
                0 -> controller.events.accept(Pair(5009, p1 as AddressSuggestDetails))
                // A null input is forwarded as an empty string, so event 5008 never carries null.
                1 -> RelayHelpers.acceptPair(5008, (p1 as String?) ?: "", controller.events)
                2 -> controller.events.accept(Pair(5007, p1 as ShippingAddressUi))
                else -> controller.events.accept(9901 to p1 as Boolean)
        }
    }
}
