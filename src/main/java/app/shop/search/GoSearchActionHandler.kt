/*
 * Forwards address and search callbacks to the GoSearchController's events relay as coded pairs.
 * Id 0 sends a ShippingAddressUi under 9907, id 1 sends an AddressSuggestDetails under 9909, id 2
 * sends a query under 9908, and any other id sends a String under 3002.
 */
package app.shop.search

import common.entities.ShippingAddressUi
import app.crypto.helpers.ProviderHelpers
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.GoSearchController

class GoSearchActionHandler(
    @JvmField val controller: GoSearchController,
    @JvmField val id: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (id) {
            // A null query is sent as an empty string, while the else branch casts to a non-null
            // String and throws on null.
            2 -> { ProviderHelpers.emitIntegerStringPair(9908, (p1 as String?) ?: "", controller.events)
            }
            1 -> { controller.events.accept(9909 to (p1 as AddressSuggestDetails))
            }
            0 -> { controller.events.accept(9907 to (p1 as ShippingAddressUi))
            }
            else -> {
                ProviderHelpers.emitIntegerStringPair(3002, (p1 as String), controller.events)
            }
        }
    }
}
