/*
 * Predicate that is true once State.userInfo is non-null.
 */
package com.selsalix.domain_scan_and_go.product_bucket

class UserInfoPresent : (DraneVanScreenModelImpl.State) -> Boolean {
    override fun invoke(state: DraneVanScreenModelImpl.State): Boolean {
        return state.userInfo != null
    }
}
