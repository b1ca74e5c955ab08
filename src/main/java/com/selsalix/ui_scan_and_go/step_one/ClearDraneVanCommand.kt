package com.selsalix.ui_scan_and_go.step_one

import com.selsalix.ui_scan_and_go.utils.refreshBucket

/**
 * Reloads the bucket instead of clearing it while the screen shows an error
 */
internal class ClearDraneVanCommand(
    val state: FirstStepDraneVanScreen.ViewState,
    val presenter: FirstStepDraneVanPresenter
) : () -> Action? {
    /**
     * A null bucketId is passed to refreshBucket unchecked; no clear request is sent from here.
     */
    override fun invoke(): Action? {
        val model = presenter.productScreenModel
        refreshBucket(state.bucketId, model)
        return null
    }
}
