package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem

data class EvreVelUiState(
  val allowedItems: List<EvreVelUiItem>,
  val restrictedItemsDescription: String?,
  val restrictedItems: List<CartItem>?
) {

  companion object {

    /**
     * The restricted fields start as null rather than empty, so readers must handle null.
     */
    val EMPTY = EvreVelUiState(emptyList(), null, null)
  }
}
