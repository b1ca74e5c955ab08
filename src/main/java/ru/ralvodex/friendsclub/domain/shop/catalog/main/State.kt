package ru.ralvodex.friendsclub.domain.shop.catalog.main

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * One nullable load state per part of the catalog screen. Readers must handle null, and copy() can
 * change one part while keeping the others.
 */
internal data class State(
    val servicesState: LceStateGeneric?,
    val serviceState: LceStateGeneric?,
    val bannersState: LceStateGeneric?,
    val serviceAvailableState: LceStateGeneric?,
    val expressDeliveryAvailableState: LceStateGeneric?,
    val adState: LceStateGeneric?,
    val categoriesState: LceStateGeneric?,
    val productDetails: LceStateGeneric?,
    val shippingAddressesState: LceStateGeneric?,
    val changeAddressState: LceStateGeneric?,
    val products: LceStateGeneric?,
    val nextPageLoadingState: LceStateGeneric?,
    val filtersAndSorting: LceStateGeneric?
)
