/*
 * Pairs a house zone with a free-text location string to form an address.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

data class Address(
  val houseZone: HouseZone,
  val location: String
)
