/*
 * An action carrying the product chosen for removal; as a data class it compares by that product.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState

data class RemoveTypeFromBucket(val product: DraneVanState.Product) : Action()
