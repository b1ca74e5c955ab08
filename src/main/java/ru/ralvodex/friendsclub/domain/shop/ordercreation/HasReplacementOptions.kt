/*
 * True once the State holds a replacement options load state of any kind.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

object HasReplacementOptions : (State) -> Boolean {
  override fun invoke(state: State): Boolean = state.replacementOptions != null
}
