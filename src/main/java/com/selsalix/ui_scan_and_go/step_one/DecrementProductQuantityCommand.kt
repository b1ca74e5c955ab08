/*
 * Handles a minus tap. It passes the product id from the action, plus the bucketId and product
 * list from the state snapshot taken at reduce time, to deleteItemFromBucket; either snapshot
 * value may still be null.
 */
package com.selsalix.ui_scan_and_go.step_one

import com.selsalix.ui_scan_and_go.utils.deleteItemFromBucket

/**
 * Removes one unit of the product from the store bucket
 */
internal class DecrementProductQuantityCommand(
    val state: FirstStepDraneVanScreen.ViewState,
    val quantity: DecrementProductQuantity,
    val presenter: FirstStepDraneVanPresenter
) : () -> Action? {
    override fun invoke(): Action? {
        val list = state.listOfProducts
        val bucketId = state.bucketId
        val model = presenter.productScreenModel
        deleteItemFromBucket(
            productId = quantity.id,
            productScreenModel = model,
            orderId = bucketId,
            scannedProducts = list
        )
        return null
    }
}
