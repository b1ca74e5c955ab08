/*
 * Lists delivery kinds, each carrying a lowercase string value.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

enum class ShippingMethodType(val value: String) {
    COURIER("courier"),
    SELF("self"),
    EXPRESS("express"),
    NONE("none")
}
