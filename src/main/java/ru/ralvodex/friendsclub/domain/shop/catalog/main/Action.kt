/*
 * Defines the closed set of catalog state messages. Each data case wraps one LceStateGeneric for a
 * single load, so a when over Action can list every case.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.main

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.banners.WestpowerBanner
import ru.ralvodex.friendsclub.domain.entities.catalog.go.Service
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlace
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress

sealed class Action {
    /**
     * A single shared object, for results that should change nothing.
     */
    object DoNothing : Action()

    data class ShippingAddressesUpdate(val state: LceStateGeneric<List<ShippingAddress>, Throwable>) : Action()

    /**
     * Star projections accept an LceStateGeneric with any type arguments, so readers get no typed
     * content or error here without a cast, unlike ShippingAddressesUpdate.
     */
    data class AddressUpdated(val state: LceStateGeneric<*, *>) : Action()

    data class ExpressDeliveryAvailableState(val state: LceStateGeneric<*, *>) : Action()

    /**
     * Unit content means only the state itself carries information, not a payload.
     */
    data class ServiceAvailableState(val state: LceStateGeneric<Unit, Throwable>) : Action()

    data class BannersUpdated(val state: LceStateGeneric<List<WestpowerBanner>, Throwable>) : Action()

    data class ServicesUpdated(val state: LceStateGeneric<MarketPlace, Throwable>) : Action()

    data class ServiceUpdated(val state: LceStateGeneric<Service, Throwable>) : Action()

    /**
     * Tracks only the state of fetching the next page; the loaded items arrive through
     * ProductListUpdate.
     */
    data class NextPageLoadingStateUpdate(val state: LceStateGeneric<Unit, Throwable>) : Action()

    data class ProductDetailsUpdated(val state: LceStateGeneric<ProductDetail, Throwable>) : Action()

    data class ProductListUpdate(val state: LceStateGeneric<ProductListWithCategories, Throwable>) : Action()

    data class UpdateCategories(val state: LceStateGeneric<*, *>) : Action()

    data class FilterUpdate(val state: LceStateGeneric<ProductFiltersAndSorting, Throwable>) : Action()

    /**
     * Abstract and without fields, so it cannot be created directly; a when over Action still
     * needs a branch for it.
     */
    abstract class AdUpdated() : Action()
}
