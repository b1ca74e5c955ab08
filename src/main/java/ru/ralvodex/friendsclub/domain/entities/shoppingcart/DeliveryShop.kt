/*
 * Immutable shop record in which address and location are required, while phone, opening hours,
 * description and icon URL may be null.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

data class DeliveryShop(
    val id: String,
    val name: String,
    val address: ShippingAddress,
    val phone: String?,
    val location: Location,
    val openingHours: TimeRange?,
    val description: String?,
    val iconUrl: String?
)
