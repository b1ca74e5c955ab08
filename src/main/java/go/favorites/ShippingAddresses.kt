package go.favorites

import java.util.ArrayList

/**
 * Star projection: elements read back as Any?, so callers must cast, and only null can be added.
 */
data class ShippingAddresses(val addresses: ArrayList<*>) : ScreenAction()
