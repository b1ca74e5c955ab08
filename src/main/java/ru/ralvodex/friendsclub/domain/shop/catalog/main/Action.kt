package ru.ralvodex.friendsclub.domain.shop.catalog.main

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Sealed, so a `when` over Action can be exhaustive. Every data variant carries only an
 * LceStateGeneric.
 */
sealed class Action {
    object DoNothing : Action()

    data class ShippingAddressesUpdate(val state: LceStateGeneric) : Action()

    data class AddressUpdated(val state: LceStateGeneric) : Action()

    data class ExpressDeliveryAvailableState(val state: LceStateGeneric) : Action()

    data class ServiceAvailableState(val state: LceStateGeneric) : Action()

    data class BannersUpdated(val state: LceStateGeneric) : Action()

    data class ServicesUpdated(val state: LceStateGeneric) : Action()

    data class ServiceUpdated(val state: LceStateGeneric) : Action()

    data class NextPageLoadingStateUpdate(val state: LceStateGeneric) : Action()

    data class ProductDetailsUpdated(val state: LceStateGeneric) : Action()

    data class ProductListUpdate(val state: LceStateGeneric) : Action()

    data class UpdateCategories(val state: LceStateGeneric) : Action()

    data class FilterUpdate(val state: LceStateGeneric) : Action()

    /**
     * Abstract rather than sealed, so its subclasses may live anywhere and a `when` can only match
     * them as one AdUpdated branch.
     */
    abstract class AdUpdated() : Action()
}
