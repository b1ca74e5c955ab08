/*
 * Returns the replacement options load state from a State; the !! fails with NullPointerException
 * when it is null, so HasReplacementOptions must pass first.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption

class ReplacementOptionsLce : (State) -> LceStateGeneric<List<ReplacementOption>, Throwable> {
  override fun invoke(state: State): LceStateGeneric<List<ReplacementOption>, Throwable> = state.replacementOptions!!
}
