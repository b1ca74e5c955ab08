/*
 * Pushes one address-related value onto the controller's event relay, where kind chooses both the
 * event id and the type the argument is cast to.
 */
package app.shoppingcart.handlers

import app.relay.RelayEvents

import common.entities.ShippingAddressUi

import go.shoppingcart.GoShoppingCartController

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails

class ShoppingCartAddressCallback(val controller: GoShoppingCartController, val kind: Int)
    : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> controller.events.accept(Pair(9909, p1 as AddressSuggestDetails))
            // A null text is sent as an empty string. A kind other than 0 or 1 casts the argument
            // to ShippingAddressUi and throws on any other type.
            1 -> RelayEvents.emitText(9908, p1 as String? ?: "", controller.events)
            else -> controller.events.accept(Pair(9907, p1 as ShippingAddressUi))
        }
    }
}
