package com.selsalix.ui_scan_and_go.step_one

import com.selsalix.ui_scan_and_go.utils.refreshBucket

/**
 * Reloads the bucket when the second step can't be opened
 */
internal class GoToSecondStepCommand(
    val state: FirstStepDraneVanScreen.ViewState,
    val presenter: FirstStepDraneVanPresenter
) : () -> Action? {
    /**
     * Used when no connection is detected; reloading keeps this step's data current.
     */
    override fun invoke(): Action? {
        val bucketId = state.bucketId
        val productScreen = presenter.productScreenModel
        refreshBucket(bucketId, productScreen)
        return null
    }
}
