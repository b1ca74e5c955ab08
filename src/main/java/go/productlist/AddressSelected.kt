/*
 * Screen action carrying the ShippingAddressUi that was selected.
 */
package go.productlist

import common.entities.ShippingAddressUi

data class AddressSelected(val address: ShippingAddressUi) : ScreenAction()
