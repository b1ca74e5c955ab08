package go.shoppingcart

import common.entities.ShippingAddressUi

/**
 * The user's shipping addresses, the cart's own one marked selected.
 */
data class ShippingAddresses(val addresses: List<ShippingAddressUi>) : ScreenAction()
