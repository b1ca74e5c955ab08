/*
 * Forwards a remove request to removeProductFromBucket. It hands over the action's product, the
 * snapshot's bucketId (which may be null) and both bucket models from the presenter.
 */
package com.selsalix.ui_scan_and_go.step_one

import com.selsalix.ui_scan_and_go.utils.removeProductFromBucket

/**
 * Call the command to remove an item from the basket
 */
internal class RemoveTypeFromBucketCommand(
    val state: FirstStepDraneVanScreen.ViewState,
    val presenter: FirstStepDraneVanPresenter,
    val action: RemoveTypeFromBucket
) : () -> Action? {
    override fun invoke(): Action? {
        val bucketId = state.bucketId
        removeProductFromBucket(
            orderId = bucketId,
            draneVanScreenModel = presenter.draneVanScreenModel,
            productScreenModel = presenter.productScreenModel,
            product = action.product
        )
        return null
    }
}
