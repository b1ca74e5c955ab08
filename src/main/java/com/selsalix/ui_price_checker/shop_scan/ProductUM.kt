/*
 * Display-ready product row: preformatted texts, nullable original price, plus id, shop and
 * barcode.
 */
package com.selsalix.ui_price_checker.shop_scan

data class ProductUM(
    val id: Long,
    val name: String,
    val shopId: String,
    val unitText: String,
    val priceText: String,
    val originalPriceText: String?,
    val discountPercent: Int,
    val barcode: String,
)
