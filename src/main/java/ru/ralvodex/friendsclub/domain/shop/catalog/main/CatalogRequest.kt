/*
 * Closed set of inputs to the catalog model; act's when covers every subtype, so adding one
 * requires a new branch there.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.main

sealed class CatalogRequest {

    data class PromotionsExpandedStateChanged(val isExpanded: Boolean): CatalogRequest()

    data class RequestAd(val id: Long): CatalogRequest()

    object Refresh : CatalogRequest()

    object FetchBanners : CatalogRequest()

    object DeliveryAddressOpened : CatalogRequest()

}
