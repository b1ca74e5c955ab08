/*
 * Screen action carrying one ShippingAddressUi; data class equality compares it.
 */
package go.favorites

import common.entities.ShippingAddressUi

data class AddressSelected(val address: ShippingAddressUi) : ScreenAction()
