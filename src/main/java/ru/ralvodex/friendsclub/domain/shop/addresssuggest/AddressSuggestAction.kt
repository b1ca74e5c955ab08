/*
 * Actions that act emits and reduce folds into AddressSuggestState. Each action carries one load
 * state: the address suggestions, or the result of saving a searched address.
 */
package ru.ralvodex.friendsclub.domain.shop.addresssuggest

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggest

sealed class AddressSuggestAction {
  data class AddressSuggestUpdated(val addressSuggestsDetails: LceStateGeneric<AddressSuggest, Throwable>): AddressSuggestAction()
  data class SearchAddressSaveState(val lceState: LceStateGeneric<Boolean, Throwable>): AddressSuggestAction()
}
