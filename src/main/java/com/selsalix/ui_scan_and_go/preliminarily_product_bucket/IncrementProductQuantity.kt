/*
 * Action carrying a product id; for id 7, toString gives "IncrementProductQuantity(id=7)".
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

data class IncrementProductQuantity(val productId: Long) : Action() {
    override fun toString(): String = "IncrementProductQuantity(id=$productId)"
}
