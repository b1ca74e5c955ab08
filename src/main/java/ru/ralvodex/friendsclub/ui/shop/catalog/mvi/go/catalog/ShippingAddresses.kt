package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import java.util.ArrayList

/**
 * Star projection: elements read back as Any?, and nothing can be added.
 */
data class ShippingAddresses(
    val addresses: ArrayList<*>
) : ScreenAction()
