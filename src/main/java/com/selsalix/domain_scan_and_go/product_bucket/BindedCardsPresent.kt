/*
 * Predicate that is true once State.bindedCards holds a non-null value.
 */
package com.selsalix.domain_scan_and_go.product_bucket

class BindedCardsPresent : Function1<DraneVanScreenModelImpl.State, Boolean> {
    override fun invoke(state: DraneVanScreenModelImpl.State): Boolean {
        return state.bindedCards != null
    }
}
