/*
 * True once the State holds a customers load state of any kind.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

object HasCustomers : (State) -> Boolean {
  override fun invoke(state: State): Boolean = state.customers != null
}
