/*
 * True once the State holds a shopping cart fetch status of any kind.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

object HasShoppingCartState : (State) -> Boolean {
  override fun invoke(state: State): Boolean = state.shoppingCartState != null
}
