/*
 * Returns State.purchaseStatus through a non-null assertion, which throws on null, so callers
 * should first filter with PurchaseStatusPresent.
 */
package com.selsalix.domain_scan_and_go.product_bucket

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.calsalio.OrderStatus

class PurchaseStatusState : (DraneVanScreenModelImpl.State) -> LceStateGeneric<OrderStatus, Throwable> {
    override fun invoke(state: DraneVanScreenModelImpl.State): LceStateGeneric<OrderStatus, Throwable> {
        return state.purchaseStatus!!
    }
}
