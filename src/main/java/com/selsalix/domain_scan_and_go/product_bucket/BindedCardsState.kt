/*
 * Returns State.bindedCards through a non-null assertion, which throws on null, so callers should
 * first filter with BindedCardsPresent.
 */
package com.selsalix.domain_scan_and_go.product_bucket

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.calsalio.BindedCard

class BindedCardsState : (DraneVanScreenModelImpl.State) -> LceStateGeneric<List<BindedCard>, Throwable> {
    override fun invoke(state: DraneVanScreenModelImpl.State): LceStateGeneric<List<BindedCard>, Throwable> {
        return state.bindedCards!!
    }
}
