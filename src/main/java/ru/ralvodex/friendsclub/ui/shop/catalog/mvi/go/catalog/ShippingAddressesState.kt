/*
 * Action holding a star-projected LceStateGeneric, compared structurally on equality.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShippingAddressesState(
    val state: LceStateGeneric<*, *>
) : ScreenAction()
