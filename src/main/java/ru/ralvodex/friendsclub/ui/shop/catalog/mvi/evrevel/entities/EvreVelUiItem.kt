/*
 * Display model of one cart row that keeps the source CartItem beside its preformatted quantity
 * and checked flag.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem

data class EvreVelUiItem(
  val cartItem: CartItem,
  val id: Int,
  val isAlcohol: Boolean,
  val shouldBlurImages: Boolean,
  val name: String,
  val isChecked: Boolean,
  val quantity: String,
  val imageUrl: String?
)
