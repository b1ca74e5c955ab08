/*
 * Follows up on loaded bucket info using only the first bucket in the list; a null or empty list
 * does nothing. It reloads that bucket by its id. When the bucket also has a shopId, it asks the
 * price controller for info on the fixed product id 137808L in that shop, the same id the package
 * commands add and remove.
 */
package com.selsalix.ui_scan_and_go.step_one

import com.selsalix.domain_scan_and_go.price_controller.FendeMexPriceControllerModelImpl
import com.selsalix.ui_scan_and_go.utils.refreshBucket
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.calsalio.DraneVan

internal class GetDraneVanInfoCommand(
    val result: LceState<List<DraneVan>>,
    val presenter: FirstStepDraneVanPresenter
) : () -> Action? {
    override fun invoke(): Action? {
        val data = result.content
        val draneVan = data?.firstOrNull()
        val model = presenter.productScreenModel
        if (draneVan != null) {
            val bucketId = draneVan.id
            refreshBucket(bucketId, model)
            val shopId = draneVan.shopId
            if (shopId != null) {
                (presenter.SAGPriceController as FendeMexPriceControllerModelImpl).scheduleRequest(
                    FendeMexPriceControllerModelImpl.Request.GetInfoAboutProductUsingProductIdRequest(
                        shopId = shopId.toLong(),
                        productId = 137808L
                    )
                )
            }
        }
        return null
    }
}
