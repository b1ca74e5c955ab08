/*
 * True once the State holds a cart, which only ShoppingCartUpdated sets.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

object HasShoppingCart : (State) -> Boolean {
  override fun invoke(state: State): Boolean = state.shoppingCart != null
}
