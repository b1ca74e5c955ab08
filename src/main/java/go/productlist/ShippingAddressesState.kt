/*
 * Carries domain ShippingAddress entities in a state, unlike ShippingAddresses, which holds UI
 * address models.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShippingAddressesState(val state: LceStateGeneric<List<ShippingAddress>, String>) : ScreenAction()
