/*
 * Builds a domain DeliveryShop from its network model and reuses nmToShippingAddress for the
 * address.
 */
package ru.ralvodex.friendsclub.repository.datamappers.shoppingcart

import ru.ralvodex.friendsclub.data.network.deliveryshop.DeliveryShopNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.DeliveryShop
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Location
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.TimeRange

fun DeliveryShopNM.toDeliveryShop(): DeliveryShop {
    // Through that address mapper, a null fullAddress becomes an empty string. location must be
    // present and is copied coordinate by coordinate, while absent openingHours stay null rather
    // than becoming an empty range.
    return DeliveryShop(
        id = id,
        name = name,
        address = address.nmToShippingAddress(),
        phone = phone,
        location = Location(
            latitude = this.location.latitude,
            longitude = this.location.longitude
        ),
        openingHours = openingHours?.let { TimeRange(it.start, it.end) },
        description = description,
        iconUrl = iconUrl
    )
}
