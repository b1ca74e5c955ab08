package ru.ralvodex.friendsclub.domain.shop.addresssuggest

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Suggestions start null before any load; the save state never does.
 */
data class AddressSuggestState(
  val addressSuggests: LceStateGeneric<*, *>?,
  val searchedAddressSaveState: LceStateGeneric<*, *>
)
