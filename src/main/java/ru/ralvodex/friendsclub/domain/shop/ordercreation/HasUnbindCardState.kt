/*
 * True once the State holds a card unbinding state of any kind.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

object HasUnbindCardState : (State) -> Boolean {
  override fun invoke(state: State): Boolean = state.unbindCardState != null
}
