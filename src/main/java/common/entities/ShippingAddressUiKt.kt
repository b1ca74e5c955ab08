/*
 * Converts between the UI address and the domain ShippingAddress by copying each address field one
 * to one.
 */
package common.entities

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress

fun ShippingAddressUi.toShippingAddress(): ShippingAddress =
    ShippingAddress(
        city = this.city,
        street = this.street,
        house = this.house,
        flat = this.flat,
        entrance = this.entrance,
        floor = this.floor,
        fullAddress = this.fullAddress,
        shortAddress = this.shortAddress
    )

/**
 * The domain type has no selection state, so every converted address starts unselected, and a
 * round trip through toShippingAddress loses isSelected.
 */
fun ShippingAddress.toShippingAddressUi(): ShippingAddressUi =
    ShippingAddressUi(
        isSelected = false,
        city = this.city,
        street = this.street,
        house = this.house,
        flat = this.flat,
        entrance = this.entrance,
        floor = this.floor,
        fullAddress = this.fullAddress,
        shortAddress = this.shortAddress,
    )
