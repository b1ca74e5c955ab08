/*
 * Maps an address suggestion onto a ShippingAddress, keeping city, street and house in place.
 */
@file:JvmName("AddressSuggestDetailsKt")

package ru.ralvodex.friendsclub.domain.entities.shoppingcart

/**
 * A null fullAddress becomes an empty string, and the four slots with no source value are passed
 * as null.
 */
fun AddressSuggestDetails.toShippingAddress() =
  ShippingAddress(
    city,
    street,
    house,
    null,
    null,
    null,
    fullAddress ?: "",
    null
  )
