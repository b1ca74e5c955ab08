/*
 * Runs after processAddPackage leaves the state unchanged, so it reads bucketId from the snapshot
 * taken when AddPackage was reduced. If bucket info has not arrived yet, bucketId is null and
 * nothing is sent.
 */
package com.selsalix.ui_scan_and_go.step_one

import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl
import com.selsalix.ui_scan_and_go.utils.refreshBucket

/**
 * Adds a package to the bucket and reloads the bucket
 */
internal class AddPackageCommand(
    val state: FirstStepDraneVanScreen.ViewState,
    val presenter: FirstStepDraneVanPresenter
) : () -> Action? {
    override fun invoke(): Action? {
        val model = presenter.productScreenModel
        // The fixed product id 137808L is also the id that RemovePackageCommand removes and
        // GetDraneVanInfoCommand asks the price controller about.
        state.bucketId?.let {
            (model as ProductScreenModelImpl).scheduleRequest(
                ProductScreenModelImpl.Request.AddedInfo(
                    bucketId = it,
                    productId = 137808L,
                    weight = null,
                    code = ""
                )
            )
            refreshBucket(it, model)
        }
        return null
    }
}
