/*
 * Handles a plus tap. It passes the action's product id, plus the bucketId and product list from
 * the snapshot taken at reduce time, to addItemToBucket; either snapshot value may be null before
 * bucket data loads.
 */
package com.selsalix.ui_scan_and_go.step_one

import com.selsalix.ui_scan_and_go.utils.addItemToBucket

/**
 * Adds one unit of the product to the store bucket
 */
internal class IncrementProductQuantityCommand(
    val state: FirstStepDraneVanScreen.ViewState,
    val presenter: FirstStepDraneVanPresenter,
    val quantity: IncrementProductQuantity
) : () -> Action? {
    override fun invoke(): Action? {
        val list = state.listOfProducts
        val bucketId = state.bucketId
        val model = presenter.productScreenModel
        addItemToBucket(
            productId = quantity.id,
            productScreenModel = model,
            orderId = bucketId,
            scannedProducts = list
        )
        return null
    }
}
