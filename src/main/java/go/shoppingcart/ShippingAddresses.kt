package go.shoppingcart

/**
 * Requires a concrete ArrayList, so a read-only List cannot be passed.
 */
data class ShippingAddresses(val addresses: ArrayList<ShippingAddress>) : ScreenAction()
