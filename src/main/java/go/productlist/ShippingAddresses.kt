package go.productlist

import common.entities.ShippingAddressUi
/**
 * Equality compares list contents, since ArrayList equals is element by element.
 */
data class ShippingAddresses(val addresses: List<ShippingAddressUi>) : ScreenAction()
