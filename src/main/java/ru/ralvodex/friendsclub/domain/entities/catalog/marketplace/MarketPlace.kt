/*
 * Links an address to the services offered there; the id may be null.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.marketplace

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails

data class MarketPlace(
    val id: String?,
    val address: AddressSuggestDetails,
    val services: List<MarketPlaceService>
)
