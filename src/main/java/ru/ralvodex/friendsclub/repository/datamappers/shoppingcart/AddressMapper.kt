/*
 * Converts a shipping address between its network, database and domain forms by copying the same
 * eight fields positionally, in a fixed order. Only the network-to-domain path changes data: a
 * null fullAddress there becomes an empty string.
 */
package ru.ralvodex.friendsclub.repository.datamappers.shoppingcart

import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressNM
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping.ShippingAddressDB
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress

/**
 * Convert [ShippingAddress] to DB representation
 */
fun ShippingAddress.toShippingAddressDB() =
    ShippingAddressDB(city, street, house, flat, entrance, floor, fullAddress, shortAddress)

/**
 * Convert ShippingAddressNM to domain representation
 */
fun ShippingAddressNM.nmToShippingAddress() =
    ShippingAddress(city, street, house, flat, entrance, floor, fullAddress ?: "", shortAddress)

/**
 * Inverse of toShippingAddressDB, so a database round trip returns the same field values.
 */
fun ShippingAddressDB.dbToShippingAddress() =
    ShippingAddress(city, street, house, flat, entrance, floor, fullAddress, shortAddress)
