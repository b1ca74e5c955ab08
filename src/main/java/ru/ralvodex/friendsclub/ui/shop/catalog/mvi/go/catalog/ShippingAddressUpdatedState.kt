/*
 * Action wrapping a LceStateGeneric whose type arguments are left unconstrained.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShippingAddressUpdatedState(
    val state: LceStateGeneric<*, *>
) : ScreenAction()
