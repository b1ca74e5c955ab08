/*
 * Holds one key/value attribute of a Card; either part may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items.card

data class ExtendedAttributeX(
    val key: String?,
    val value: String?
)
