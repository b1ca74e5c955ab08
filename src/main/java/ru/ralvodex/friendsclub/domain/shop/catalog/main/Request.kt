/*
 * Closed set of requests for the catalog screen. Objects stand for argument-free fetch and check
 * actions, and data classes carry the category, page, filter, sorting, address or product that a
 * request needs.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.main

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress

/**
 * Being sealed, every subtype lives in this file, so a when over Request can be exhaustive without
 * an else branch.
 */
sealed class Request {

    object CheckExpressDelivery : Request()
    object CheckService : Request()
    object FetchService : Request()
    object GetServices : Request()
    object FetchBanners : Request()
    object GetAddresses : Request()
    data class ChangeAddress(val address: ShippingAddress) : Request()
    object FetchCategories : Request()
    data class Refresh(val categoryId: Int) : Request()
    data class LoadPageByNumber(val categoryId: Int, val pageNumber: Int) : Request()
    data class LoadFilter(val categoryId: Int) : Request()
    data class ChangeFilter(val filterAndSorting: ProductFiltersAndSorting) : Request()
    data class ChangeSorting(val categoryId: Int, val sortedItemId: String) : Request()
    data class FilterCategories(val categoryId: Int, val filterCategories: List<String>) : Request()
    data class ProductDetailsRequest(val productId: Int) : Request()
}
