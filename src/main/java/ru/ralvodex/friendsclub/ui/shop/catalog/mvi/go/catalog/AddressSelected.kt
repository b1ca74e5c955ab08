/*
 * Screen action carrying the chosen address as a ShippingAddressUi model.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import common.entities.ShippingAddressUi

data class AddressSelected(val address: ShippingAddressUi) : ScreenAction()
