/*
 * Closed set of requests for the address suggest model; two carry a nullable address string, one
 * carries nothing.
 */
package ru.ralvodex.friendsclub.domain.shop.addresssuggest

sealed class AddressSuggestRequest {

  data class UpdateAddressSuggest(val address: String?) : AddressSuggestRequest()

  data class SaveSearchedAddress(val address: String?) : AddressSuggestRequest()
  object ConsumedSaveSearchedAddress : AddressSuggestRequest()
}
