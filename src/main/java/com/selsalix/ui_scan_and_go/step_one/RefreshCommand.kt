/*
 * Reloads the bucket from the snapshot's bucketId after processRefresh has set isRefreshing, which
 * later bucket events clear.
 */
package com.selsalix.ui_scan_and_go.step_one

import com.selsalix.ui_scan_and_go.utils.refreshBucket

/**
 * Reloads the bucket to refresh the screen
 */
internal class RefreshCommand(
    val state: FirstStepDraneVanScreen.ViewState,
    val presenter: FirstStepDraneVanPresenter
) : () -> Action? {
    override fun invoke(): Action? {
        refreshBucket(state.bucketId, presenter.productScreenModel)
        return null
    }
}
