/*
 * Returns the stored cart from a State; the !! fails with NullPointerException until a cart has
 * been stored.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

class ShoppingCartValue : (State) -> ShoppingCart {
  override fun invoke(state: State): ShoppingCart = state.shoppingCart!!
}
