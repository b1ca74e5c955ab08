package go.productlist

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Wraps the address list in LceStateGeneric, unlike ShippingAddresses, which holds the list
 * directly.
 */
data class ShippingAddressesState(val state: LceState<ArrayList<ShippingAddress>>) : ScreenAction()
