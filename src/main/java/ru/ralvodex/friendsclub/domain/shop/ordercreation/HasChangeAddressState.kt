/*
 * True once the State holds any address-and-replacement-option change status.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

object HasChangeAddressState : (State) -> Boolean {
  override fun invoke(state: State): Boolean = state.changeAddressAndReplacementOptionState != null
}
