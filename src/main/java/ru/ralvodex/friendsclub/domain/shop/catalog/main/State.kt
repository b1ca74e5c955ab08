/*
 * Immutable snapshot of the catalog screen, holding one nullable LceStateGeneric per section. The
 * sections are services, single service, banners, availability checks, ad, categories, product
 * details, addresses, address change, product list, next page and filters. Because State is a data
 * class, a new state is made with copy(), changing only the fields that moved, and equality
 * compares all thirteen fields.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.main

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.ads.Ad
import ru.ralvodex.friendsclub.domain.entities.banners.WestpowerBanner
import ru.ralvodex.friendsclub.domain.entities.catalog.go.Service
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlace
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress

/**
 * Three fields use star projections, so readers get untyped content and error values. The
 * Unit-typed fields report only progress or failure.
 */
data class State(
    val servicesState: LceStateGeneric<MarketPlace, Throwable>?,
    val serviceState: LceStateGeneric<Service, Throwable>?,
    val bannersState: LceStateGeneric<List<WestpowerBanner>, Throwable>?,
    val serviceAvailableState: LceStateGeneric<Unit, Throwable>?,
    val expressDeliveryAvailableState: LceStateGeneric<*, *>?,
    val adState: LceStateGeneric<Ad, Throwable>?,
    val categoriesState: LceStateGeneric<*, *>?,
    val productDetails: LceStateGeneric<ProductDetail, Throwable>?,
    val shippingAddressesState: LceStateGeneric<List<ShippingAddress>, Throwable>?,
    val changeAddressState: LceStateGeneric<*, *>?,
    val products: LceStateGeneric<ProductListWithCategories, Throwable>?,
    val nextPageLoadingState: LceStateGeneric<Unit, Throwable>?,
    val filtersAndSorting: LceStateGeneric<ProductFiltersAndSorting, Throwable>?
)
