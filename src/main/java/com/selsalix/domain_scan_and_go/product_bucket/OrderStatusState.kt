/*
 * Returns State.orderStatus through a non-null assertion. observeOrderStatus maps only states that
 * passed OrderStatusPresent, so it never throws there.
 */
package com.selsalix.domain_scan_and_go.product_bucket

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.calsalio.OrderStatus

class OrderStatusState : (DraneVanScreenModelImpl.State) -> LceStateGeneric<OrderStatus, Throwable> {
    override fun invoke(state: DraneVanScreenModelImpl.State): LceStateGeneric<OrderStatus, Throwable> {
        return state.orderStatus!!
    }
}
