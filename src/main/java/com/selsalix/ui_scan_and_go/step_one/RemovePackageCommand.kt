/*
 * Does nothing while bucketId is null. Otherwise it schedules a RemoveProductTypeInfo request on
 * the bucket screen model for the fixed product id 137808L, the id AddPackageCommand adds. It then
 * schedules a GetBucket request for the same bucket on the product screen model, reloading it
 * directly rather than through refreshBucket.
 */
package com.selsalix.ui_scan_and_go.step_one

import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl

/**
 * Removes the package from the bucket and reloads the bucket
 */
internal class RemovePackageCommand(
    val state: FirstStepDraneVanScreen.ViewState,
    val presenter: FirstStepDraneVanPresenter
) : () -> Action? {
    override fun invoke(): Action? {
        val bucketId = state.bucketId
        val draneVan = presenter.draneVanScreenModel
        val productScreen = presenter.productScreenModel
        bucketId?.let { id ->
            (draneVan as DraneVanScreenModelImpl).scheduleRequest(
                DraneVanScreenModelImpl.Request.RemoveProductTypeInfo(
                    bucketId = id,
                    productId = 137808L
                )
            )
            (productScreen as ProductScreenModelImpl).scheduleRequest(
                ProductScreenModelImpl.Request.GetBucket(
                    bucketId = id
                )
            )
        }
        return null
    }
}
