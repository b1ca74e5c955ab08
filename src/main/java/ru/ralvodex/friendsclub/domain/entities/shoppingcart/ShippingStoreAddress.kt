/*
 * Holds a store's address as three optional parts: city, street, house.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

data class ShippingStoreAddress(
        val city: String?,
        val street: String?,
        val house: String?
)
