/*
 * Predicate that is true once State.clonedBucket is non-null.
 */
package com.selsalix.domain_scan_and_go.product_bucket

class ClonedBucketPresent : (DraneVanScreenModelImpl.State) -> Boolean {
    override fun invoke(state: DraneVanScreenModelImpl.State): Boolean {
        return state.clonedBucket != null
    }
}
