/*
 * Turns address inputs into code-and-value pairs on the favorites controller's event relay, with
 * case picking both the code and the input type, and every branch returns Unit.
 */
package app.favorites.mapping

import app.relay.RelayEvents
import common.entities.ShippingAddressUi
import go.favorites.GoFavoritesController
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails

// Pushes address selection events into the controller's relay; `case` selects the event.
class AddressSelectionMapper(target: GoFavoritesController, case: Int) : (Any?) -> Any {

  val target: GoFavoritesController = target
  val case: Int = case
  override fun invoke(it: Any?): Any = when (case) {
    0 -> {
      val address = it as ShippingAddressUi
      val relay = target.events
      relay.accept(Pair(9907, address))
      Unit
    }
    1 -> {
      val details = it as AddressSuggestDetails
      val relay = target.events
      relay.accept(Pair(9909, details))
      Unit
    }
    else -> {
      // A null text is sent as an empty string.
      val text = it as String?
      val relay = target.events
      RelayEvents.emitValue(9908, text ?: "", relay)
      Unit
    }
  }
}
