package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import common.entities.ShippingAddressUi

/**
 * The user's saved addresses, the cart's own one marked selected.
 */
data class ShippingAddresses(
    val addresses: List<ShippingAddressUi>
) : ScreenAction()
