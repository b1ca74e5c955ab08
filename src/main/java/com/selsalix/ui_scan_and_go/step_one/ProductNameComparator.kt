/*
 * Orders products by name through compareValues, which ranks a null product or a null name before
 * any non-null name.
 */
package com.selsalix.ui_scan_and_go.step_one

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState

/**
 * Compares products by name
 */
internal class ProductNameComparator : Comparator<DraneVanState.Product?> {
    override fun compare(
        first: DraneVanState.Product?,
        second: DraneVanState.Product?
    ): Int {
        return compareValues(
            first?.name,
            second?.name
        )
    }
}
