/*
 * Predicate that is true once State.token is non-null.
 */
package com.selsalix.domain_scan_and_go.product_bucket

class TokenPresent : (DraneVanScreenModelImpl.State) -> Boolean {
    override fun invoke(state: DraneVanScreenModelImpl.State): Boolean {
        return state.token != null
    }
}
