/*
 * Holds one suggested address, where every part, including the full text, may be null.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

data class AddressSuggestDetails(
  val city: String?,
  val street: String?,
  val house: String?,
  val fullAddress: String?
)
