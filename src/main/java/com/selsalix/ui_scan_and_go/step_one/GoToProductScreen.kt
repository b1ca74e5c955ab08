/*
 * Action carrying one DraneVanState.Product, with value equality from the data class.
 */
package com.selsalix.ui_scan_and_go.step_one

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState

data class GoToProductScreen(
    val product: DraneVanState.Product
) : Action()
