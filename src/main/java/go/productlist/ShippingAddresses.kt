package go.productlist

/**
 * Equality compares list contents, since ArrayList equals is element by element.
 */
data class ShippingAddresses(val addresses: ArrayList<ShippingAddress>) : ScreenAction()
