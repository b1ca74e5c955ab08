/*
 * Screen action carrying the ProductScreenKey for the product screen.
 */
package com.selsalix.ui_scan_and_go.product

internal data class ProductInfo(
    val screenKey: ProductScreenKey,
) : ScreenActions()
