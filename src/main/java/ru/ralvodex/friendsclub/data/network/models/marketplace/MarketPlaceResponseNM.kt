/*
 * Holds one optional id, a required address and a mutable service list; being a plain class, its
 * equality compares references.
 */
package ru.ralvodex.friendsclub.data.network.models.marketplace

import ru.ralvodex.friendsclub.data.network.models.shoppingcart.AddressSuggestNM

class MarketPlaceResponseNM (
    val id: String?,
    val address: AddressSuggestNM,
    val services: MutableList<MarketPlaceServiceNM>
)
