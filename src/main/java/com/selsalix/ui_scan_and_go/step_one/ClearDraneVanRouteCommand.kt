/*
 * Built by processClearDraneVan outside the error state, from a snapshot that still holds
 * bucketId. It schedules a ClearBucket request for that id, then builds and invokes navigation to
 * SparRoute.DraneVan with ClearBucketRouteFilter, which returns false for every string. Unlike the
 * Go route commands, it creates its navigation here at run time rather than receiving it prebuilt.
 */
package com.selsalix.ui_scan_and_go.step_one

import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Clears the bucket and navigates to Product bucket
 */
internal class ClearDraneVanRouteCommand(
    val state: FirstStepDraneVanScreen.ViewState,
    val presenter: FirstStepDraneVanPresenter
) : () -> Action? {
    override fun invoke(): Action? {
        val navigation = state.bucketId
        val model = presenter.productScreenModel
        if (navigation != null) {
            (model as ProductScreenModelImpl).scheduleRequest(
                ProductScreenModelImpl.Request.ClearBucket(
                    bucketId = navigation
                )
            )
        }
        (presenter.router as ConductorAppRouter)
            .navigationCommand(SparRoute.DraneVan, ClearBucketRouteFilter)
            .invoke()
        return null
    }
}
