package go.favorites

import common.entities.ShippingAddressUi

/**
 * The saved addresses as the picker shows them, the cart's current one marked selected.
 */
data class ShippingAddresses(val addresses: List<ShippingAddressUi>) : ScreenAction()
