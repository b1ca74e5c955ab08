/*
 * Returns the card unbinding state from a State; the !! fails with NullPointerException when the
 * field is null.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

import ru.ralvodex.base.domain.entities.LceStateGeneric

class UnbindCardStateLce : (State) -> LceStateGeneric<String, Throwable> {
  override fun invoke(state: State): LceStateGeneric<String, Throwable> = state.unbindCardState!!
}
