/*
 * Action carrying a product id; for id 7, toString gives "DecrementProductQuantity(id=7)".
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

data class DecrementProductQuantity(val productId: Long) : Action() {
    override fun toString(): String = "DecrementProductQuantity(id=$productId)"
}
