/*
 * Predicate that is true once State.orderStatus is non-null; observeOrderStatus filters with it.
 */
package com.selsalix.domain_scan_and_go.product_bucket

class OrderStatusPresent : (DraneVanScreenModelImpl.State) -> Boolean {
    override fun invoke(state: DraneVanScreenModelImpl.State): Boolean {
        return state.orderStatus != null
    }
}
