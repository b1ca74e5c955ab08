/*
 * Action carrying the DraneVanState.Product to open; toString embeds that product's own string
 * form.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState

data class GoToProductScreen(val product: DraneVanState.Product) : Action() {
    override fun toString(): String = "GoToProductScreen(product=$product)"
}
