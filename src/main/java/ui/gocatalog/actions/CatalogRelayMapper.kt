/*
 * Forwards address values into the controller's events relay as pairs of a fixed integer code and
 * the value, with kind choosing the code and the expected value type. Whatever the push call
 * returns becomes the function's result.
 */
package ui.gocatalog.actions

import app.relay.RelayEvents as RelayUtils
import common.entities.ShippingAddressUi
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.GoCatalogController

class CatalogRelayMapper(
  val controller: GoCatalogController,
  val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any> {
  // Pushes the value to the controller's event relay, keyed by a request code.
  override fun invoke(p1: Any?): Any = when(kind) {
    0 -> controller.events.accept(Pair(9909, p1 as AddressSuggestDetails))
    // A null search string is replaced with an empty string before it is emitted.
    1 -> RelayUtils.emitIntegerStringPair(9908, p1 as String? ?: "", controller.events)
    else -> controller.events.accept(Pair(9907, p1 as ShippingAddressUi))
  }
}
