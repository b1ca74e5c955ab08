/*
 * Holds one integer id under the JSON key id, which comes from the property name because no @Json
 * is given.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

data class ShareMyCartResponse(
    val id: Int
)
