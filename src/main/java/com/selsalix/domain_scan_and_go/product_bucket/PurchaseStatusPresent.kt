/*
 * Predicate that is true once State.purchaseStatus holds a non-null value.
 */
package com.selsalix.domain_scan_and_go.product_bucket

class PurchaseStatusPresent : (DraneVanScreenModelImpl.State) -> Boolean {
    override fun invoke(state: DraneVanScreenModelImpl.State): Boolean {
        return state.purchaseStatus != null
    }
}
