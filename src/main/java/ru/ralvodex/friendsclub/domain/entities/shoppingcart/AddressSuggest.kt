/*
 * Wraps a list of address suggestions with a nullable error flag, so null, true and false are
 * three distinct states.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

data class AddressSuggest(
  val suggests: List<AddressSuggestDetails>,
  val suggestError: Boolean?
)
