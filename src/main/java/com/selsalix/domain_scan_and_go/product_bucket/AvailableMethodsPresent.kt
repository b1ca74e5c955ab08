/*
 * Predicate that is true once State.availableMethods holds a non-null value.
 */
package com.selsalix.domain_scan_and_go.product_bucket

class AvailableMethodsPresent : (DraneVanScreenModelImpl.State) -> Boolean {
    override fun invoke(state: DraneVanScreenModelImpl.State): Boolean {
        return state.availableMethods != null
    }
}
