/*
 * Holds a delivery address as optional city, street, house and apartment details; only the
 * one-line full address is required.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

data class ShippingAddress(
        val city: String?,
        val street: String?,
        val house: String?,
        val flat: String?,     // квартира
        val entrance: String?, // подъезд
        val floor: String?,    // этаж
        val fullAddress: String,  // полный адрес одной строкой
        val shortAddress: String?
)
