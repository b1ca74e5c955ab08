/*
 * Returns State.clonedBucket through a non-null assertion that throws on null, so pair it with
 * ClonedBucketPresent.
 */
package com.selsalix.domain_scan_and_go.product_bucket

import ru.ralvodex.base.domain.entities.LceStateGeneric

class ClonedBucketState : (DraneVanScreenModelImpl.State) -> LceStateGeneric<CloneBucket, Throwable> {
    override fun invoke(state: DraneVanScreenModelImpl.State): LceStateGeneric<CloneBucket, Throwable> {
        return state.clonedBucket!!
    }
}
