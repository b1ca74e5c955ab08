/*
 * Returns the address-and-replacement-option change status from a State; the !! fails with
 * NullPointerException when it is null.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

import ru.ralvodex.base.domain.entities.LceStateGeneric

class ChangeAddressStateLce : (State) -> LceStateGeneric<Unit, Throwable> {
  override fun invoke(state: State): LceStateGeneric<Unit, Throwable> = state.changeAddressAndReplacementOptionState!!
}
