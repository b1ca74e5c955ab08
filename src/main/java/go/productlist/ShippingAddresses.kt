package go.productlist

import common.entities.ShippingAddressUi
/**
 * Equality compares list contents, element by element.
 */
data class ShippingAddresses(val addresses: List<ShippingAddressUi>) : ScreenAction()
