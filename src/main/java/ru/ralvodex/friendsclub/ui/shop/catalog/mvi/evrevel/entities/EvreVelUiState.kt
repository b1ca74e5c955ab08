/*
 * Splits items into allowed and restricted groups; EMPTY has no allowed items and null restricted
 * parts.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities


data class EvreVelUiState(
  val allowedItems: List<EvreVelUiItem>,
  val restrictedItemsDescription: String?,
  val restrictedItems: List<EvreVelUiItem>?
) {

  companion object {

    val EMPTY = EvreVelUiState(emptyList(), null, null)
  }
}
