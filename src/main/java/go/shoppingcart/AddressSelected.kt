/*
 * Screen action carrying the ShippingAddressUi of the address that was selected.
 */
package go.shoppingcart

import common.entities.ShippingAddressUi

data class AddressSelected(val address: ShippingAddressUi) : ScreenAction()
