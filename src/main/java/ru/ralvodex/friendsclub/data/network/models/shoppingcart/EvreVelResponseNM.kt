/*
 * Holds a list of CartItemsNM. It has no @Json annotation, so Moshi reads the property name,
 * items, as the JSON key.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

data class EvreVelResponseNM(
    val items: List<CartItemsNM>
)
