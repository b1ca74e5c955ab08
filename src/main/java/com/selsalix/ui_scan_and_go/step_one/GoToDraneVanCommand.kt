package com.selsalix.ui_scan_and_go.step_one

import com.selsalix.ui_scan_and_go.utils.refreshBucket

/**
 * Reloads the bucket instead of navigating while the screen shows an error
 */
internal class GoToDraneVanCommand(
    val state: FirstStepDraneVanScreen.ViewState,
    val presenter: FirstStepDraneVanPresenter
) : () -> Action? {
    /**
     * bucketId comes from state at reduce time and may be null.
     */
    override fun invoke(): Action? {
        val bucketId = state.bucketId
        val model = presenter.productScreenModel
        refreshBucket(bucketId, model)
        return null
    }
}
