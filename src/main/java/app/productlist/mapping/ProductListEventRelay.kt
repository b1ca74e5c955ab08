/*
 * Turns one untyped view callback into a coded event on the controller's events relay. The `_kind`
 * value is fixed at construction and picks both the code and the cast applied to the argument.
 * Each code sent here is read back by a matching `ViewEventBinder` kind.
 */
package app.productlist.mapping

import common.entities.ShippingAddressUi
import app.relay.RelayEvents as EventRelays
import go.productlist.GoProductListController
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SortAndFilterBarAction

/** Forwards view callbacks to the controller's event relay; [_kind] selects the event. */
class ProductListEventRelay(val productListController: GoProductListController, val _kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (_kind) {
            0 -> productListController.events.accept(Pair(9907, o as ShippingAddressUi))
            1 -> {
                val query = o as String
                // The reset runs before the query is emitted, so subscribers of code 1012
                // (`ViewEventBinder` kind 11) receive it only after the scroll listener is
                // cleared.
                productListController.scrollListener.resetState(true)
                EventRelays.emit(1012, query, productListController.events)
            }
            2 -> productListController.events.accept(Pair(9909, o as AddressSuggestDetails))
            // A null string is sent as an empty string instead of failing the cast.
            3 -> EventRelays.emit(9908, (o as String?) ?: "", productListController.events)
            4 -> productListController.events.accept(Pair(1014, o as Set<*>))
            else -> productListController.events.accept(Pair(1011, o as SortAndFilterBarAction))
        }
    }
}
