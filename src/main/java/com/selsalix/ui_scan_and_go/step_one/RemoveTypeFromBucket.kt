/*
 * Action carrying one DraneVanState.Product, compared by value as data.
 */
package com.selsalix.ui_scan_and_go.step_one

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState

data class RemoveTypeFromBucket(
    val product: DraneVanState.Product
) : Action()
