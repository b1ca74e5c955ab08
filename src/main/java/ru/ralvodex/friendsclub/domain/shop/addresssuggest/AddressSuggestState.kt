/*
 * State of address suggestions: a nullable load state for the suggestions and a non-null load
 * state for saving the searched address.
 */
package ru.ralvodex.friendsclub.domain.shop.addresssuggest

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggest

data class AddressSuggestState(
  val addressSuggests: LceStateGeneric<AddressSuggest, Throwable>?,
  val searchedAddressSaveState: LceStateGeneric<Boolean, Throwable>
)
